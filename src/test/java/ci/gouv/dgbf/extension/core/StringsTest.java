/*
 * Checks StringHelper's blank tests, defaulting and joining, and how NonBlankStringList and
 * NonBlankStringMap keep only non-blank entries.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StringsTest extends CdiTest {

    @Test
    void blankChecksDefaultsAndNonBlankCollections() {
        StringHelper stringHelper = bean(StringHelper.class);
        assertTrue(stringHelper.isBlank(" "));
        assertTrue(stringHelper.isNotBlank("a"));
        // isAllBlank treats null as blank, and a single non-blank value makes it false.
        assertTrue(stringHelper.isAllBlank(" ", null));
        assertFalse(stringHelper.isAllBlank(" ", "a"));
        assertEquals("défaut", stringHelper.defaultToIfBlank(" ", "défaut"));
        // Without a separator, concatenate joins with a comma.
        assertEquals("a,b", stringHelper.concatenate("a", "b"));

        NonBlankStringList list = bean(NonBlankStringList.class).add("a", " ", null, "b");
        assertEquals(List.of("a", "b"), list.getValid());

        NonBlankStringMap map = bean(NonBlankStringMap.class).add("k", "v", " ").add(" ", "x").add("vide", " ");
        // The blank value after "v", the blank key, and the key whose only value is blank are all
        // dropped, leaving k with ["v"].
        assertEquals(Map.of("k", List.of("v")), map.filter());
    }

    @Test
    void concatenateUsesTheLastSeparatorAndDropsNulls() {
        StringHelper stringHelper = bean(StringHelper.class);
        // The last separator, " et ", goes only before the final item, and ", " goes between the
        // others.
        assertEquals("a, b et c", stringHelper.concatenate(List.of("a", "b", "c"), ", ", " et "));
        // Null items are removed before the separators are placed, so the two remaining items get
        // only the last separator.
        assertEquals("a et b", stringHelper.concatenate(Arrays.asList("a", null, "b"), ", ", " et "));
        // An empty list gives null, not an empty string.
        assertNull(stringHelper.concatenate(List.of(), ", ", " et "));
    }
}
