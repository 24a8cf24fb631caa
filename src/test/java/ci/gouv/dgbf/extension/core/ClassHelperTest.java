/*
 * Checks ClassHelper's assignability test and its reflective construction through a given
 * constructor signature and argument array.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ClassHelperTest extends CdiTest {

    @Test
    void instanceOfAndInstantiation() {
        ClassHelper classHelper = bean(ClassHelper.class);
        // isInstanceOf reads its arguments as (subtype, supertype): String is a CharSequence, but
        // the reverse order gives false.
        assertTrue(classHelper.isInstanceOf(String.class, CharSequence.class));
        assertFalse(classHelper.isInstanceOf(CharSequence.class, String.class));
        assertEquals("abc", classHelper.instantiate(StringBuilder.class, new Class<?>[] {String.class}, new Object[] {"abc"}).toString());
        // Integer has no constructor without parameters, so an empty signature fails, and the test
        // expects CoreRuntimeException.
        assertThrows(CoreRuntimeException.class, () -> classHelper.instantiate(Integer.class, new Class<?>[0], new Object[0]));
    }
}
