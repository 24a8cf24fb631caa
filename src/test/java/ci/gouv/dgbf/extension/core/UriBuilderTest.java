/*
 * Checks that UriBuilder assembles the scheme, host, port, path segments and repeated query
 * parameters while skipping blank entries, and that it defaults to http on localhost.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UriBuilderTest extends CdiTest {

    @Test
    void buildsFromSchemeHostPortPathAndQuery() {
        UriBuilder uriBuilder = bean(UriBuilder.class).scheme("https").host("api.dgbf.ci").port(8443);
        // The blank segment is skipped, and the leading slash of "/budgets" does not double the
        // separator.
        uriBuilder.pathBuilder().list().add("v1", " ", "/budgets");
        // A name with several values is repeated in the query, and "vide", whose only value is
        // blank, is left out.
        uriBuilder.queryBuilder().map().add("annee", "2026", "2027").add("vide", " ");
        assertEquals("https://api.dgbf.ci:8443/v1/budgets?annee=2026&annee=2027", uriBuilder.build().toString());
    }

    @Test
    void defaultsToHttpOnLocalhost() {
        assertEquals("http://localhost", bean(UriBuilder.class).build().toString());
    }

}
