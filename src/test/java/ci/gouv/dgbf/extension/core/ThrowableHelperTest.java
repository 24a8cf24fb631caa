/*
 * Checks how ThrowableHelper turns a chain of exceptions into a French message for the user. The
 * helper method wraps a given cause two levels deep and asks for the deepest message. For SQL
 * integrity violations, the message also depends on the database kind read from a system property.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ConnectException;
import java.sql.SQLIntegrityConstraintViolationException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ci.gouv.dgbf.extension.core.throwable.SqlIntegrityConstraintViolationExceptionMessageGetter;
import ci.gouv.dgbf.extension.core.throwable.ThrowableHelper;

class ThrowableHelperTest extends CdiTest {

    /**
     * The database kind is a system property for the whole JVM. Clearing it after each test keeps
     * one test's value from affecting the next.
     */
    @AfterEach
    void clearDbKind() {
        System.clearProperty(SqlIntegrityConstraintViolationExceptionMessageGetter.QUARKUS_DATASOURCE_DB_KIND);
    }

    String getMessage(Throwable cause) {
        // With true, the message comes from the innermost cause instead of the outer "enveloppe".
        // Compare the one-argument call in plainMessageOtherwise, which returns the outer message.
        return bean(ThrowableHelper.class).getMessage(new RuntimeException("enveloppe", new IllegalStateException("milieu", cause)), true);
    }

    @Test
    void connectionRefused() {
        assertEquals("Impossible de se connecter au serveur. Connection refusée. Il semblerait que le serveur ne soit pas disponile.",
                getMessage(new ConnectException("Connection refused")));
    }

    @Test
    void oracleIntegrityViolation() {
        System.setProperty(SqlIntegrityConstraintViolationExceptionMessageGetter.QUARKUS_DATASOURCE_DB_KIND, "oracle");
        // With the oracle kind, the three quoted names in the ORA-01400 text are joined by dots
        // into ABC.DEF.GHI.
        assertEquals("Violation d'une contrainte d'intégrité. La valeur de la colonne ABC.DEF.GHI est obligatoire",
                getMessage(new SQLIntegrityConstraintViolationException("ORA-01400: cannot insert NULL into (\"ABC\".\"DEF\".\"GHI\")")));
    }

    @Test
    void h2IntegrityViolation() {
        System.setProperty(SqlIntegrityConstraintViolationExceptionMessageGetter.QUARKUS_DATASOURCE_DB_KIND, "h2");
        // With the h2 kind, the column comes from the quoted name after "column" and the table
        // from the SQL statement. The three cases (an insert with parameters, an update, and an
        // insert with an inline NULL) each give table ABC and column GHI.
        assertEquals("Violation d'une contrainte d'intégrité. La valeur de la colonne ABC.GHI est obligatoire",
                getMessage(new SQLIntegrityConstraintViolationException("NULL not allowed for column \"GHI\"\nparameter: #2\ninsert into ABC (DEF, GHI) values (?, ?)")));
        assertEquals("Violation d'une contrainte d'intégrité. La valeur de la colonne ABC.GHI est obligatoire",
                getMessage(new SQLIntegrityConstraintViolationException("NULL not allowed for column \"GHI\"\nparameter: #1\nupdate ABC set GHI = ? where DEF = 1")));
        assertEquals("Violation d'une contrainte d'intégrité. La valeur de la colonne ABC.GHI est obligatoire",
                getMessage(new SQLIntegrityConstraintViolationException("NULL not allowed for column \"GHI\"; SQL statement:\ninsert into ABC (DEF, GHI) values (1, NULL)")));
    }

    @Test
    void plainMessageOtherwise() {
        assertEquals("simple", bean(ThrowableHelper.class).getMessage(new RuntimeException("simple", new IllegalStateException("cause"))));
        // A cause that matches none of these patterns gives its own message.
        assertEquals("cause", getMessage(new IllegalArgumentException("cause")));
    }
}
