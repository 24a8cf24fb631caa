/*
 * Groups the user and pass values for authentication as two accessors.
 */
package ci.gouv.dgbf.extension.core.configuration;

public interface Credentials {
    String user();
    String pass();
}
