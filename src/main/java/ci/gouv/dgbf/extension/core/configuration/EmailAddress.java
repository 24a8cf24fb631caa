/*
 * Supplies one regular expression setting, for email addresses, through a single accessor.
 */
package ci.gouv.dgbf.extension.core.configuration;

public interface EmailAddress {    
    String regularExpression();
}
