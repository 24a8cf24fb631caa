/*
 * Accumulates messages in a list that is created on the first add. Each addIf method evaluates one
 * condition and, when it holds, appends the message and returns true. Callers can run many checks
 * and then report them all at once with stringify. Unlike the non-blank variants, add keeps null
 * and blank entries exactly as given, and the helpers are not injected but built on first use.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.Dependent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

@Dependent
public class StringList {

	List<String> list;
	CollectionHelper collectionHelper;
	StringHelper stringHelper;
	ArrayHelper arrayHelper;
	EmailHelper emailHelper;
	
	/**
	 * Returns null until something has been added or a list has been set.
	 */
	public List<String> getList() {
		return list;
	}
	
	List<String> list() {
		if(list == null)
			list = new ArrayList<>();
		return list;
	}
	
	public StringList add(List<String> strings) {
		strings = process(strings);
		if(Boolean.TRUE.equals(isCollectionEmpty(strings)))
			return this;
		list().addAll(strings);
		return this;
	}
	
	public StringList add(String...strings) {
		return add(process(strings));
	}
		
	public Boolean addIfTrue(Boolean condition,String message) {
		if(Boolean.TRUE.equals(isTrue(condition))) {
			// A null message is still appended, as a single null element by way of
			// process(String...).
			add(message);
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}
	
	public Boolean addIfBlank(String value,String message) {
		return addIfTrue(isBlank(value),message);
	}
	
	public Boolean addIfCollectionEmpty(Collection<?> collection,String message) {
		return addIfTrue(isCollectionEmpty(collection),message);
	}
	
	public Boolean addIfNotBlank(String value,String message) {
		return addIfTrue(isNotBlank(value),message);
	}
	
	public Boolean addIfNull(Object value,String message) {
		return addIfTrue(isNull(value),message);
	}
	
	/**
	 * The message is added for any answer from the email helper other than true, null included.
	 */
	public Boolean addIfEmailAddressNotWellFormatted(String value,String message) {
		return addIfTrue(!Boolean.TRUE.equals(isEmailAddressWellFormatted(value)),message);
	}
	
	public Boolean addIfPrimitivesBytesArrayEmpty(byte[] array,String message) {
		return addIfTrue(isPrimitivesBytesArrayEmpty(array),message);
	}
	
	public Boolean addIfPatternMatchs(String value,Pattern pattern,String message) {
		return addIfPatternMatchs(value, pattern, message, Boolean.FALSE);
	}
	private Boolean addIfPatternMatchs(String value, Pattern pattern, String message, Boolean negate) {
		return addIfTrue(isPatternMatchs(value, pattern,negate), message);
	}
	public Boolean addIfPatternDoesNotMatch(String value,Pattern pattern,String message) {
		return addIfPatternMatchs(value, pattern, message, Boolean.TRUE);
	}
	
	public boolean addIfGreaterThan(long value,long max,String message) {
		return addIfTrue(isGreaterThan(value,max),message);
	}
	
	/**
	 * Any Exception from the runnable is caught, its stack trace is printed and its message is
	 * added, even if that message is null. Throwables that are not Exceptions propagate.
	 */
	public boolean addIfException(Runnable runnable) {
		try {
			runnable.run();
			return Boolean.FALSE;
		}catch(Exception exception) {
			exception.printStackTrace();
			add(exception.getMessage());
			return Boolean.TRUE;
		}
	}
	
	Boolean isTrue(Boolean condition) {
		return Boolean.TRUE.equals(condition);
	}
	
	Boolean isNull(Object object) {
		return Objects.isNull(object);
	}
	
	Boolean isBlank(String string) {
		return stringHelper().isBlank(string);
	}
	
	Boolean isCollectionEmpty(Collection<?> collection) {
		return collectionHelper().isEmpty(collection);
	}
	
	Boolean isNotBlank(String string) {
		return Boolean.FALSE.equals(isBlank(string));
	}
	
	Boolean isEmailAddressWellFormatted(String string) {
		return emailHelper().isAddressWellFormatted(string);
	}
	
	Boolean isPrimitivesBytesArrayEmpty(byte[] array) {
		return arrayHelper().isEmpty(array);
	}
	
	/**
	 * A null value or pattern yields false even when negate is set, so addIfPatternDoesNotMatch
	 * adds nothing for null input. matches() must cover the whole string.
	 */
	Boolean isPatternMatchs(String value,Pattern pattern,Boolean negate) {
		if(value == null || pattern == null)
			return Boolean.FALSE;
		Boolean result = pattern.matcher(value).matches();
		if(Boolean.TRUE.equals(negate))
			result = !result;
		return result;
	}
	
	/**
	 * The comparison is strict, so a value equal to max adds nothing.
	 */
	boolean isGreaterThan(long value,long max) {
		return value > max;
	}
	
	/**
	 * A non-empty list is returned as the caller's own list, so add copies its elements into the
	 * held list rather than keeping the caller's list.
	 */
	List<String> process(List<String> strings){
		if(strings == null || strings.isEmpty())
			return Collections.emptyList();
		return strings;
	}
	
	List<String> process(String...strings){
		if(strings == null || strings.length == 0)
			return Collections.emptyList();
		return process(Arrays.asList(strings));
	}
	
	static final String NEW_LINE = "\r\n";
	
	public String stringify(String separator) {
		return stringify(list, separator);
	}
	
	public String stringify() {
		return stringify(null);
	}
	
	/**
	 * The separator defaults to CRLF, so [a, b] gives "a\r\nb", and a null list gives an empty
	 * string.
	 */
	public static String stringify(List<String> strings,String separator) {
		if(strings == null)
			return "";
		if(separator == null)
			separator = NEW_LINE;
		return strings.stream().collect(Collectors.joining(separator));
	}
	
	CollectionHelper collectionHelper() {
		if(collectionHelper == null)
			collectionHelper = new CollectionHelper();
		return collectionHelper;
	}
	
	StringHelper stringHelper() {
		if(stringHelper == null)
			stringHelper = new StringHelper();
		return stringHelper;
	}
	
	ArrayHelper arrayHelper() {
		if(arrayHelper == null)
			arrayHelper = new ArrayHelper();
		return arrayHelper;
	}
	
	EmailHelper emailHelper() {
		if(emailHelper == null)
			emailHelper = new EmailHelper();
		return emailHelper;
	}
	
	/**
	 * Replaces the held list, and later adds write into it, so it must be modifiable.
	 */
	public StringList list(List<String> list) {
		this.list = list;
		return this;
	}
}
