/*
 * Records validation failures as messages in a StringList that the caller supplies, rather than
 * throwing. Each validate method first rejects a null container or collector with
 * IllegalArgumentException. It then runs one check that may add a message, logs the outcome under
 * the container's class logger and this helper's logger, and returns the check's boolean. Each
 * ByName variant builds a French message from a field name and delegates to its base method.
 * validateGetOne records an exception thrown by a callable, and the throw methods fail at once
 * instead of collecting.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.lang.reflect.Array;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.chrono.ChronoLocalDate;
import java.time.chrono.ChronoLocalDateTime;
import java.time.temporal.Temporal;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

@ApplicationScoped
public class ValidationHelper {
	
	private static final Logger LOGGER = Logger.getLogger(ValidationHelper.class.getName());
	
	/**
	 * The container is only used by log to choose a logger, so a null container would otherwise
	 * fail later at getClass.
	 */
	void validateContainer(Object container) {
		if (container == null)
			throw new IllegalArgumentException("Le conteneur ne doit pas être nul");		
		LOGGER.log(Level.FINEST, "conteneur validé.");
	}
	
	void validateMessages(StringList messages) {
		if (messages == null)
			throw new IllegalArgumentException("Le collecteur de messages ne doit pas être nul");
		LOGGER.log(Level.FINEST, "collecteur de messages validé.");
	}
	
	/**
	 * Logging under the container's class name lets callers turn on these FINER records per
	 * validated class.
	 */
	void log(Object container, String message) {
		Logger.getLogger(container.getClass().getName()).log(Level.FINER, message);
		LOGGER.log(Level.FINER, "Message loggé. {0}", message);
	}
	
	/**
	 * The message is passed to addIfBlank unchanged, and its result is returned as it is.
	 */
	public boolean validateBlank(Object container,final String value, String message, final StringList messages) {
		validateContainer(container);
		validateMessages(messages);
		boolean isBlank = messages.addIfBlank(value, message);
		String logMessage = String.format("Blanc chaine de caractère validé. <<%s>>, est blanc = %s", value,isBlank);
		log(container,logMessage);
		return isBlank;
	}
	
	/**
	 * The name goes into a fixed message, so name "code" yields "code ne doit pas être blanc".
	 */
	public boolean validateBlankByName(Object container,final String value, String name, final StringList messages) {
		boolean isBlank = validateBlank(container, value, String.format("%s ne doit pas être blanc",name),messages);
		LOGGER.log(Level.FINEST, "Blanc {0} validé. <<{1}>>, est blanc = {2}", new Object[] {name,value,isBlank});
		return isBlank;
	}
	
	public boolean validateNull(Object container,final Object value, String message, final StringList messages) {
		validateContainer(container);
		validateMessages(messages);
		boolean isNull = messages.addIfNull(value, message);
		String logMessage = String.format("Nul valeur validé. <<%s>>, est nul = %s", value,isNull);
		log(container,logMessage);
		return isNull;
	}
	
	public boolean validateNullByName(Object container,final Object value, String name, final StringList messages) {
		boolean isNull = validateNull(container, value, String.format("%s ne doit pas être nul",name),messages);
		LOGGER.log(Level.FINEST, "Nul {0} validé. <<{1}>>, est nul = {2}", new Object[] {name,value,isNull});
		return isNull;
	}
	
	/**
	 * The returned flag is named for a mismatch, so a true result means the value did not match
	 * the pattern.
	 */
	public boolean validatePatternMatch(Object container,String value, Pattern pattern, String message, final StringList messages) {
		validateContainer(container);
		validateMessages(messages);
		boolean isPatternDoesNotMatch = messages.addIfPatternDoesNotMatch(value, pattern, message);
		String logMessage = String.format("Match pattern validé. <<%s>> | <<%s>>, est nul = %s", value,pattern,isPatternDoesNotMatch);
		log(container,logMessage);
		return isPatternDoesNotMatch;
	}
	
	public boolean validatePatternMatchByName(Object container,String value, Pattern pattern, String name, final StringList messages) {
		boolean isPatternDoesNotMatch = validatePatternMatch(container, value, pattern, String.format("%s doit matcher %s",name,pattern),messages);
		// The log records the inverse of the returned flag, that is, whether the value matched.
		LOGGER.log(Level.FINEST, "Match {0} validé. <<{1}>> - <<{2}>>, match = {3}", new Object[] {name,value,pattern,!isPatternDoesNotMatch});
		return isPatternDoesNotMatch;
	}
	
	public boolean validateEmailAddressFormat(Object container,String emailAddress, String message, final StringList messages) {
		validateContainer(container);
		validateMessages(messages);
		boolean isNotWellFormatted = messages.addIfEmailAddressNotWellFormatted(emailAddress, message);
		String logMessage = String.format("Format adresse email validé. <<%s>>, est mal formatté = %s", emailAddress,isNotWellFormatted);
		log(container,logMessage);
		return isNotWellFormatted;
	}
	
	public boolean validateEmailAddressFormatByName(Object container,String emailAddress, String name, final StringList messages) {
		boolean isNotWellFormatted = validateEmailAddressFormat(container, emailAddress,String.format("%s ne doit pas être nul",name),messages);
		LOGGER.log(Level.FINEST, "Format adresse email {0} validé. <<{1}>>, est bien formatté = {2}", new Object[] {name,emailAddress,!isNotWellFormatted});
		return isNotWellFormatted;
	}
	
	/**
	 * The blank check runs first, and the format check runs only when the address was not blank. A
	 * blank address therefore adds at most the one message from the blank check. Both checks use
	 * the same message. The container and collector are checked again inside each called method.
	 */
	public boolean validateEmailAddress(Object container,String emailAddress, String message, final StringList messages) {
		validateContainer(container);
		validateMessages(messages);
		boolean isBad = validateBlank(container,emailAddress, message, messages);
		if(!isBad)
			isBad = validateEmailAddressFormat(container,emailAddress, message, messages);			
		String logMessage = String.format("Adresse email validée. <<%s>>, est valide = %s", emailAddress,!isBad);
		log(container,logMessage);
		return isBad;
	}
	
	public boolean validateEmailAddressByName(Object container,String emailAddress, String name, final StringList messages) {
		boolean isInvalid = validateEmailAddress(container, emailAddress, String.format("%s n'est pas valide. exemple : abc@mail.com",name),messages);
		LOGGER.log(Level.FINEST, "{0} validée. <<{1}>>, est valide = {2}", new Object[] {name,emailAddress,!isInvalid});
		return isInvalid;
	}
	
	/**
	 * The temporal must be null, a ChronoLocalDate or a ChronoLocalDateTime. Dates are compared
	 * with today's LocalDate and date-times with LocalDateTime.now(), both on the system clock.
	 * Any other Temporal, such as Instant, makes the cast throw ClassCastException. A null
	 * temporal gives false through the short circuit and adds no message.
	 */
	public boolean validateFutur(Object container,Temporal temporal, String message, final StringList messages) {
		validateContainer(container);
		validateMessages(messages);
		final boolean isFutur;
		if(temporal instanceof ChronoLocalDate date)
			isFutur = messages.addIfTrue(date.isAfter(LocalDate.now()),message);
		else
			isFutur = temporal != null && messages.addIfTrue(((ChronoLocalDateTime)temporal).isAfter(LocalDateTime.now()),message);
		String logMessage = String.format("Futur temps validé. <<%s>>, est futur = %s", temporal,isFutur);
		log(container,logMessage);
		return isFutur;
	}
	
	public boolean validateFuturByName(Object container,Temporal temporal, String name, final StringList messages) {
		boolean isFutur = validateFutur(container, temporal, String.format("%s ne doit pas être futur",name),messages);
		LOGGER.log(Level.FINEST, "Futur {0} validé. <<{1}>>, est futur = {2}", new Object[] {name,temporal,isFutur});
		return isFutur;
	}
	
	public boolean validateYearFutur(Object container,Integer year, String message, final StringList messages) {
		validateContainer(container);
		validateMessages(messages);
		// A null year is treated as not future. Only years strictly after the current one count,
		// so the current year gives false and the year after gives true.
		final boolean isFutur = year != null && year > LocalDate.now().getYear();
		// The result of addIfTrue is ignored, and the method returns the flag it computed itself.
		messages.addIfTrue(isFutur,message);
		String logMessage = String.format("Futur année validée. <<%s>>, est futur = %s", year,isFutur);
		log(container,logMessage);
		return isFutur;
	}
	
	public boolean validateYearFuturByName(Object container,Integer year, String name, final StringList messages) {
		boolean isFutur = validateYearFutur(container, year, String.format("%s ne doit pas être futur",name),messages);
		LOGGER.log(Level.FINEST, "Futur {0} validé. <<{1}>>, est futur = {2}", new Object[] {name,year,isFutur});
		return isFutur;
	}
	
	public boolean validateMonthNotBetween1and12(Object container,Integer month, String message, final StringList messages) {
		validateContainer(container);
		validateMessages(messages);
		// The month is unboxed here, so a null month throws NullPointerException. The range is
		// inclusive: 1 and 12 pass, while 0 and 13 fail.
		final boolean isNotBetween1and12 = month < 1 || month > 12;
		messages.addIfTrue(isNotBetween1and12,message);
		String logMessage = String.format("Valeur mois validée. <<%s>>, n'est pas entre 1 et 12 = %s", month,isNotBetween1and12);
		log(container,logMessage);
		return isNotBetween1and12;
	}
	
	public boolean validateMonthNotBetween1and12ByName(Object container,Integer month, final StringList messages) {
		// The name is fixed, so the message is always "mois doit être entre 1 et 12".
		final String name = "mois";
		boolean isNotBetween1and12 = validateMonthNotBetween1and12(container, month, String.format("%s doit être entre 1 et 12",name),messages);
		// The doubled apostrophe is how MessageFormat prints a single quote; a lone one would
		// start a quoted section and hide the parameters that follow.
		LOGGER.log(Level.FINEST, "Valeur mois validée. <<{0}>>, n''est pas entre 1 et 12 = {1}", new Object[] {month,isNotBetween1and12});
		return isNotBetween1and12;
	}
	
	public boolean validateGreaterThan(Object container,long value,long maximum, String message, final StringList messages) {
		validateContainer(container);
		validateMessages(messages);
		boolean isGreaterThan = messages.addIfGreaterThan(value, maximum, message);
		String logMessage = String.format("Plus grand validé. <<%s>>, est plus grand = %s", value,isGreaterThan);
		log(container,logMessage);
		return isGreaterThan;
	}
	
	public boolean validateGreaterThanByName(Object container,long value,long maximum,String valueName,String maximumName, final StringList messages) {
		// The message uses the names, not the numbers, so valueName "montant" and maximumName
		// "plafond" give "montant ne doit pas être plus grand que plafond".
		boolean isGreaterThan = validateGreaterThan(container, value, maximum, String.format("%s ne doit pas être plus grand que %s",valueName,maximumName),messages);
		LOGGER.log(Level.FINEST, "Plus grand {0} à {1} validé. <<{2}>> | <<{3}>>, est plus grand = {4}", new Object[] {valueName,maximumName,value,maximum,isGreaterThan});
		return isGreaterThan;
	}
	
	/**
	 * Array.newInstance builds a real T[] of length one, so clazz must be a reference type; a
	 * primitive class makes the cast fail. Any exception from the callable is rethrown as
	 * CoreRuntimeException for addIfException to handle. In that case array[0] is never set, so if
	 * addIfException does not propagate the exception, the method returns null.
	 */
	public <T> T validateGetOne(Class<T> clazz,Callable<T> function,final StringList messages) {
		// single-element array lets the lambda hand the result back
		@SuppressWarnings("unchecked")
		final T[] array = (T[]) Array.newInstance(clazz, 1);		
		messages.addIfException(() -> {
			try {
				array[0] = function.call();
			} catch (Exception exception) {
				throw new CoreRuntimeException(exception.getMessage(),exception);
			}
		});
		return array[0];
	}
	
	/**
	 * Unlike the validate methods, these helpers throw at once and add nothing to a message
	 * collector.
	 */
	public void throwIllegalArgumentExceptionWhenTrue(boolean condition,String message) {
		if(condition)
			throw new IllegalArgumentException(message);
	}
	
	public void throwIllegalArgumentExceptionWhenNull(Object object,String message) {
		throwIllegalArgumentExceptionWhenTrue(Objects.isNull(object), message);
	}
	
	public void throwIllegalArgumentExceptionByNameWhenNull(Object object,String name) {
		// The name goes into a fixed message, so "exercice" produces "exercice est obligatoire"
		// when the object is null.
		throwIllegalArgumentExceptionWhenNull(object, String.format("%s est obligatoire", name));
	}

}
