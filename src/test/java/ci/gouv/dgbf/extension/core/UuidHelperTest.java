/*
 * Checks that UuidHelper returns a random UUID in canonical text form: parsing it and printing it
 * back gives the same string, and a second call gives a different one.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class UuidHelperTest extends CdiTest {

    @Test
    void randomUuids() {
        UuidHelper uuidHelper = bean(UuidHelper.class);
        String uuid = uuidHelper.randomizeAsString();
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertNotEquals(uuid, uuidHelper.randomizeAsString());
    }
}
