/*
 * Checks that NumberHelper writes a number with spaces between thousand groups and a decimal
 * comma, and turns null into an empty string.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NumberHelperTest extends CdiTest {

    @Test
    void formatsTheFrenchWay() {
        NumberHelper numberHelper = bean(NumberHelper.class);
        assertEquals("1 234 567,891", numberHelper.format(1234567.891));
        assertEquals("", numberHelper.format(null));
    }
}
