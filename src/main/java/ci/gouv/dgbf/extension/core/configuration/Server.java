/*
 * Describes a server endpoint by scheme, host, port, path and nested Credentials.
 */
package ci.gouv.dgbf.extension.core.configuration;

public interface Server {
    String scheme();
    String host();
    int port();
    String path();
    Credentials credentials();
}
