/*
 * Exposes a code and a name through two accessor methods.
 */
package ci.gouv.dgbf.extension.core.configuration;

public interface CodeName {
    String code();
    String name();
}
