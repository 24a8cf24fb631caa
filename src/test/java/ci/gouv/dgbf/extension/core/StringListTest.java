/*
 * Checks StringList's conditional add methods. Each tests its value, adds the message only when
 * its condition holds, and returns whether it added, so messages collect in call order and can
 * then be joined or listed.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class StringListTest extends CdiTest {

    @Test
    void collectsMessagesOnConditions() {
        StringList messages = bean(StringList.class);
        assertTrue(messages.addIfBlank(" ", "blanc"));
        assertFalse(messages.addIfNull("x", "nul"));
        assertTrue(messages.addIfCollectionEmpty(List.of(), "vide"));
        assertTrue(messages.addIfPrimitivesBytesArrayEmpty(new byte[0], "bytes"));
        assertTrue(messages.addIfGreaterThan(3, 2, "trop grand"));
        // The comparison is strict: 2 is not greater than 2, so "égal" is not added.
        assertFalse(messages.addIfGreaterThan(2, 2, "égal"));
        // Only the messages whose add call returned true appear, in call order.
        assertEquals("blanc, vide, bytes, trop grand", messages.stringify(", "));
    }

    @Test
    void checksEmailAddressesAndPatterns() {
        StringList messages = bean(StringList.class);
        assertFalse(messages.addIfEmailAddressNotWellFormatted("abc@mail.com", "bonne"));
        assertTrue(messages.addIfEmailAddressNotWellFormatted("abc@mail", "mauvaise"));
        Pattern digits = Pattern.compile("\\d+");
        // addIfPatternMatchs adds when the value matches the pattern, and addIfPatternDoesNotMatch
        // adds only when it does not.
        assertTrue(messages.addIfPatternMatchs("12", digits, "chiffres"));
        assertFalse(messages.addIfPatternDoesNotMatch("12", digits, "pas de chiffres"));
        assertTrue(messages.addIfPatternDoesNotMatch("ab", digits, "lettres"));
        assertEquals(List.of("mauvaise", "chiffres", "lettres"), messages.getList());
    }

    @Test
    void collectsTheExceptionMessageAndJoinsWithNewLinesByDefault() {
        StringList messages = bean(StringList.class);
        assertFalse(messages.addIfException(() -> {}));
        // When the runnable throws, the exception's message is added in place of a fixed text.
        assertTrue(messages.addIfException(() -> { throw new IllegalStateException("échec"); }));
        messages.add("suite");
        // Without an argument, stringify joins the messages with "\r\n".
        assertEquals("échec\r\nsuite", messages.stringify());
    }
}
