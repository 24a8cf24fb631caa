/*
 * Checks ValidationHelper's checks, each of which adds a French message to a StringList and
 * returns true when the value fails. Thrower then turns the collected messages into a single
 * exception. The file also covers a value that passes, a blank email address, the getter variant,
 * and the rejection of a null container or message list.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

import ci.gouv.dgbf.extension.core.throwable.Thrower;

class ValidationTest extends CdiTest {

    @Test
    void validatesValuesAndThrowsTheCollectedMessages() {
        ValidationHelper validationHelper = bean(ValidationHelper.class);
        StringList messages = bean(StringList.class);
        // this is passed as the container. The tests only show that the container must not be
        // null.
        assertTrue(validationHelper.validateBlankByName(this, " ", "Le nom", messages));
        assertTrue(validationHelper.validateNullByName(this, null, "Le code", messages));
        assertTrue(validationHelper.validateEmailAddressByName(this, "abc@", "L'adresse", messages));
        assertTrue(validationHelper.validateFuturByName(this, LocalDate.now().plusDays(1), "La date", messages));
        // The month check writes its own fixed message and takes no name.
        assertTrue(validationHelper.validateMonthNotBetween1and12ByName(this, 13, messages));
        assertTrue(validationHelper.validateGreaterThanByName(this, 3, 2, "Le montant", "le plafond", messages));
        // doThrow joins the messages in the order they were added, using the given separator, and
        // throws an instance of the given class.
        IllegalStateException exception = assertThrows(IllegalStateException.class, () -> bean(Thrower.class).doThrow(messages, IllegalStateException.class, " | "));
        assertEquals("Le nom ne doit pas être blanc | Le code ne doit pas être nul | L'adresse n'est pas valide. exemple : abc@mail.com"
                + " | La date ne doit pas être futur | mois doit être entre 1 et 12 | Le montant ne doit pas être plus grand que le plafond", exception.getMessage());
    }

    @Test
    void aPassingValueAddsNothing() {
        ValidationHelper validationHelper = bean(ValidationHelper.class);
        StringList messages = bean(StringList.class);
        assertFalse(validationHelper.validateEmailAddressByName(this, "abc@mail.com", "L'adresse", messages));
        assertFalse(validationHelper.validateYearFuturByName(this, 2000, "L'année", messages));
        // Nothing failed, so no message was added and getList is still null rather than an empty
        // list.
        assertNull(messages.getList());
        // With no messages, doThrow throws nothing, even with a null separator.
        assertDoesNotThrow(() -> bean(Thrower.class).doThrow(messages, IllegalStateException.class, null));
    }

    @Test
    void validateEmailAddressStopsAtBlank() {
        StringList messages = bean(StringList.class);
        // A blank address stops before the format check. The given text is added as is, without
        // the "n'est pas valide" suffix, and only one message results.
        assertTrue(bean(ValidationHelper.class).validateEmailAddress(this, " ", "adresse", messages));
        assertEquals(List.of("adresse"), messages.getList());
    }

    @Test
    void validateGetOneReturnsTheValueOrCollectsTheMessage() {
        ValidationHelper validationHelper = bean(ValidationHelper.class);
        StringList messages = bean(StringList.class);
        assertEquals("valeur", validationHelper.validateGetOne(String.class, () -> "valeur", messages));
        // When the getter throws, validateGetOne returns null and adds the exception's message.
        assertNull(validationHelper.validateGetOne(String.class, () -> { throw new Exception("introuvable"); }, messages));
        assertEquals(List.of("introuvable"), messages.getList());
    }

    @Test
    void containerAndMessagesAreRequired() {
        ValidationHelper validationHelper = bean(ValidationHelper.class);
        // A null container or a null message list is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> validationHelper.validateBlank(null, "a", "m", bean(StringList.class)));
        assertThrows(IllegalArgumentException.class, () -> validationHelper.validateBlank(this, "a", "m", null));
    }
}
