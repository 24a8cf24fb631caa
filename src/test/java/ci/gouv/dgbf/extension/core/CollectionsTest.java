/*
 * Exercises the array, collection and map helpers, LogicHelper and Core, showing how each handles
 * null, an out-of-range index and odd-length input. It also covers batching a list and splitting a
 * total into bounded parts.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CollectionsTest extends CdiTest {

    @Test
    void arraysCollectionsAndMaps() {
        ArrayHelper arrayHelper = bean(ArrayHelper.class);
        assertTrue(arrayHelper.isEmpty(new String[0]));
        assertEquals(2, arrayHelper.getSize(String.class, new String[] {"a", "b"}));
        assertEquals("b", arrayHelper.getElement(String.class, new String[] {"a", "b"}, 1));
        // Index 1 is past the end of a one-element array, and getElement gives null instead of
        // throwing.
        assertNull(arrayHelper.getElement(new Object[] {"a"}, 1));

        CollectionHelper collectionHelper = bean(CollectionHelper.class);
        // A null collection counts as empty.
        assertTrue(collectionHelper.isEmpty(null));
        assertEquals(3, collectionHelper.getSize(List.of(1, 2, 3)));
        assertEquals("b", collectionHelper.getElementAt(String.class, List.of("a", "b"), 1));
        assertNull(collectionHelper.getElementAt(String.class, List.of("a"), 1));
        assertTrue(collectionHelper.contains(String.class, List.of("a"), "a"));
        // A null collection contains nothing, and the call gives false without throwing.
        assertFalse(collectionHelper.contains(String.class, null, "a"));

        MapHelper mapHelper = bean(MapHelper.class);
        // The strings are read as key, value pairs. The fifth string, "impair", has no value to
        // pair with and is left out, so only two entries remain.
        Map<String, String> map = mapHelper.instantiateFromStrings("k1", "v1", "k2", "v2", "impair");
        assertEquals(Map.of("k1", "v1", "k2", "v2"), map);
        // swap turns each value into a key: {k1=v1, k2=v2} becomes {v1=k1, v2=k2}.
        assertEquals(Map.of("v1", "k1", "v2", "k2"), mapHelper.swap(String.class, String.class, map));
        assertEquals(0, mapHelper.getSize(null));

        assertTrue(bean(LogicHelper.class).or(false, true));
        assertEquals("oui", Core.getByCondition(true, "oui", "non"));
    }

    @Test
    void batchKeepsTheRemainderInALastBatch() {
        // Five items in batches of two: batch 0 holds 1 and 2, batch 1 holds 3 and 4, and the
        // leftover 5 forms batch 2 on its own.
        assertEquals(Map.of(0, List.of(1, 2), 1, List.of(3, 4), 2, List.of(5)), bean(CollectionHelper.class).batch(List.of(1, 2, 3, 4, 5), 2));
    }

    @Test
    void computeProportionsSplitsTheTotal() {
        CollectionHelper collectionHelper = bean(CollectionHelper.class);
        // A total of 5 cut into parts of at most 2 gives 2, 2 and a remainder of 1. A total of 0
        // gives an empty list.
        assertEquals(List.of(2, 2, 1), collectionHelper.computeProportions(5, 2));
        assertEquals(List.of(), collectionHelper.computeProportions(0, 2));
    }
}
