/*
 * Date and time helpers in three groups. They rebuild a date-time with a chosen time of day,
 * convert between local dates or date-times and epoch milliseconds in the system default zone, and
 * render temporals as French text. The format methods choose a pattern from the temporal's type
 * when none is given, and formatPeriod joins two such renderings into one phrase.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.Temporal;
import java.util.List;
import java.util.Locale;

@ApplicationScoped
public class TimeHelper {

	@Inject StringHelper stringHelper;
	
	/**
	 * Keeps the date part and replaces the time of day; a null time returns the input unchanged.
	 */
	public LocalDateTime buildLocalDateTime(LocalDateTime dateTime,LocalTime time) {
		if(dateTime == null)
			return null;
		if(time != null)
			dateTime = LocalDateTime.of(dateTime.toLocalDate(), time);
		return dateTime;
	}
	
	public LocalDateTime buildLocalDateTimeStartOfDay(LocalDateTime dateTime) {
		return buildLocalDateTime(dateTime,LocalTime.MIDNIGHT);
	}
	
	public LocalDateTime buildLocalDateTimeEndOfDay(LocalDateTime dateTime) {
		// LocalTime.MAX is 23:59:59.999999999, the last instant of the date.
		return buildLocalDateTime(dateTime,LocalTime.MAX);
	}
	
	public LocalDateTime buildLocalDateTimeNow(LocalDateTime dateTime) {
		return buildLocalDateTime(dateTime,LocalTime.now());
	}
	
	/**
	 * If today is the 10th, an input on the 9th becomes the 9th at 23:59:59.999999999. An input on
	 * the 10th or later keeps its date and takes the current clock time.
	 */
	public LocalDateTime buildLocalDateTimeEndOfDayIfDayBeforeNowDayElseNow(LocalDateTime dateTime) {
		if(dateTime == null)
			return null;
		if(dateTime.toLocalDate().isBefore(LocalDate.now()))
			return buildLocalDateTimeEndOfDay(dateTime);
		return buildLocalDateTimeNow(dateTime);
	}
	
	/**
	 * Returns false without sleeping for null or for values below 1. On interruption it restores
	 * the thread's interrupt flag before wrapping the exception.
	 */
	public boolean pause(Long numberOfMilliseconds) {
		if(numberOfMilliseconds == null || numberOfMilliseconds < 1)
			return Boolean.FALSE;
		try {
			Thread.sleep(numberOfMilliseconds);
		} catch (InterruptedException exception) {
			Thread.currentThread().interrupt();
			throw new CoreRuntimeException(exception);
		}
		return Boolean.TRUE;
	}
	
	/**
	 * Null maps to 0, which is also a valid epoch value.
	 */
	public long getNumberOfMillisecond(LocalDate date) {
		if(date == null)
			return 0;
		return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}
	
	public long getNumberOfMillisecond(LocalDateTime dateTime) {
		if(dateTime == null)
			return 0;
		return dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}
	
	public LocalDate getLocalDate(Long numberOfMilliseconds) {
		if(numberOfMilliseconds == null)
			return null;
		return LocalDate.ofInstant(Instant.ofEpochMilli(numberOfMilliseconds), ZoneId.systemDefault());
	}

	public LocalDateTime getLocalDateTime(Long numberOfMilliseconds) {
		if(numberOfMilliseconds == null)
			return null;
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(numberOfMilliseconds), ZoneId.systemDefault());
	}
	

	/**
	 * dateTime must not be null. The year is unpadded, the next five fields are two digits each,
	 * and the last field is milliseconds taken from nanoseconds, so 5_000_000 ns gives "005".
	 */
	public List<String> getParts(LocalDateTime dateTime) {
		return List.of(
				String.valueOf(dateTime.getYear()),
				String.format("%02d", dateTime.getMonthValue()),
				String.format("%02d", dateTime.getDayOfMonth()),
				String.format("%02d", dateTime.getHour()),
				String.format("%02d", dateTime.getMinute()),
				String.format("%02d", dateTime.getSecond()),
				String.format("%03d", dateTime.getNano() / 1_000_000)
				);
	}

	/* Formatter */
	
	static final String DAY_MONTH_YEAR_FORMAT = "dd/MM/yyyy";
	static final String HOUR_MINUTE_FORMAT = "HH:mm";
	static final String DAY_MONTH_YEAR_HOUR_MINUTE_FORMAT = DAY_MONTH_YEAR_FORMAT+" "+HOUR_MINUTE_FORMAT;
	
	/**
	 * Anything that is neither a LocalDate nor a LocalTime, LocalDateTime included, gets the
	 * combined date and time pattern.
	 */
	public String getFormatPattern(Temporal temporal) {
		String pattern;
		if(temporal == null)
			pattern = "";
		else if(temporal instanceof LocalDate)
			pattern = DAY_MONTH_YEAR_FORMAT;
		else if(temporal instanceof LocalTime)
			pattern = HOUR_MINUTE_FORMAT;
		else
			pattern = DAY_MONTH_YEAR_HOUR_MINUTE_FORMAT;
		return pattern;
	}
	
	public String format(Temporal temporal,String pattern) {
		String string;
		if(temporal == null)
			string = "";
		else {
			if(stringHelper().isBlank(pattern))
				pattern = getFormatPattern(temporal);
			string = DateTimeFormatter.ofPattern(pattern,Locale.FRENCH).format(temporal);
		}
		return string;
	}
	
	public String format(Temporal temporal) {
		return format(temporal, null);
	}
	
	/**
	 * Open ends are worded in French: with only to set the result is "jusqu'au <to>", and with
	 * only from set it is "du <from> jusqu'à maintenant".
	 */
	public String formatPeriod(Temporal from,Temporal to) {
		String string = null;
		if(from == null && to == null)
			string = "";
		else if(from == null)
			string = "jusqu'au "+format(to);
		else if(to == null)
			string = "du "+format(from)+" jusqu'à maintenant";
		else
			string = "du "+format(from)+" au "+format(to);
		return string;
	}
	
	StringHelper stringHelper() {
		if(stringHelper == null)
			stringHelper = new StringHelper();
		return stringHelper;
	}
}
