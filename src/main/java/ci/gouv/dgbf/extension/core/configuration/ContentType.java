/*
 * Supplies a regular expression and a default value as configuration accessors.
 */
package ci.gouv.dgbf.extension.core.configuration;

public interface ContentType {    
    String regularExpression();
    String defaultValue();
}
