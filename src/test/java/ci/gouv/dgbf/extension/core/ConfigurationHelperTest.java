/*
 * Checks that ConfigurationHelper reads a system property converted to the requested type, falls
 * back to the default when the key is absent, and rejects a blank key.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConfigurationHelperTest extends CdiTest {

    @Test
    void readsAValueOrTheDefault() {
        // The property must be set before the lookup, and the text "42" comes back as the Integer
        // 42.
        System.setProperty("core.test.propriete", "42");
        ConfigurationHelper configurationHelper = bean(ConfigurationHelper.class);
        assertEquals(42, configurationHelper.getValue(Integer.class, "core.test.propriete", 0));
        assertEquals("défaut", configurationHelper.getValue(String.class, "core.test.absente", "défaut", true));
        assertThrows(IllegalArgumentException.class, () -> configurationHelper.getValue(String.class, " ", "défaut"));
    }
}
