/*
 * Checks Jsonifier's round trip between an object with public fields and JSON text, its failure on
 * malformed JSON, and JsonBuilder's dropping of blank names and values.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JsonTest extends CdiTest {

    /**
     * The class is public, has public fields and keeps the implicit no-argument constructor, so
     * the mapper can create and fill it.
     */
    public static class Budget {
        public String code;
        public int annee;
    }

    @Test
    void objectToJsonAndBack() {
        Jsonifier jsonifier = bean(Jsonifier.class);
        Budget budget = new Budget();
        budget.code = "B1";
        budget.annee = 2026;
        String json = jsonifier.jsonify(budget);
        // The expected text lists the fields alphabetically, annee before code, which is not their
        // declaration order.
        assertEquals("{\"annee\":2026,\"code\":\"B1\"}", json);
        Budget read = jsonifier.unjsonify(Budget.class, json);
        assertEquals("B1", read.code);
        assertEquals(2026, read.annee);
    }

    @Test
    void badJsonThrows() {
        assertThrows(CoreRuntimeException.class, () -> bean(Jsonifier.class).unjsonify(Budget.class, "{code"));
    }

    @Test
    void jsonBuilderDropsBlankNamesAndValues() {
        JsonBuilder jsonBuilder = bean(JsonBuilder.class);
        // Each name maps to a list of values. The blank value after "B1", the blank name, and the
        // entry whose only value is blank are all dropped, leaving code with ["B1"].
        jsonBuilder.map().add("code", "B1", " ").add(" ", "x").add("vide", " ");
        assertEquals("{\"code\":[\"B1\"]}", jsonBuilder.build(bean(Jsonifier.class)));
    }
}
