/*
 * Checks the French log lines that LogMessageFormatter builds. Argument arrays are read as name,
 * value pairs joined by commas, and "done" lines append the results after "=>".
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class LogMessageFormatterTest extends CdiTest {

    @Test
    void formatsToDoDoneAndGotBy() {
        LogMessageFormatter formatter = bean(LogMessageFormatter.class);
        assertEquals("Création budget. ARGUMENTS : code=B1,annee=2026", formatter.formatToDo("Création", "budget", new Object[] {"code", "B1", "annee", 2026}));
        // The exact text has two spaces before ARGUMENTS and before RESULTATS, so any change to
        // the spacing breaks these expectations.
        assertEquals("Budget créé.  ARGUMENTS : code=B1 =>  RESULTATS : id=7", formatter.formatDone("Budget", "créé", new Object[] {"code", "B1"}, new Object[] {"id", 7}));
        assertEquals("Budget(s) par année obtenu(e)(s).  ARGUMENTS : valeur=2026 =>  RESULTATS : compte=2",
                formatter.formatDoneGetCollectionBy("Budget", "année", new Object[] {"valeur", 2026}, List.of("B1", "B2")));
        // A collection result is reported by its size (2 above), and a null instance as
        // nul(le)=true.
        assertEquals("Budget par code obtenu(e).  ARGUMENTS : valeur=B1 =>  RESULTATS : nul(le)=true", formatter.formatDoneGetInstanceBy("Budget", "code", "B1", null));
    }
}
