/*
 * Checks TimeHelper's start-of-day and end-of-day values, its now-based date-times, splitting into
 * zero-padded parts and pausing. It also checks the round trip through epoch milliseconds and the
 * French date and period formats.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class TimeHelperTest extends CdiTest {

    /**
     * A fixed date-time keeps the expected values fixed, and its single-digit fields exercise zero
     * padding.
     */
    static final LocalDateTime DATE_TIME = LocalDateTime.of(2026, 3, 5, 14, 7, 9);

    @Test
    void dateTimesPartsAndPause() {
        TimeHelper timeHelper = bean(TimeHelper.class);
        LocalDateTime yesterday = LocalDateTime.now().minusDays(1);
        // For a day before today, the result is that day at LocalTime.MAX, which is
        // 23:59:59.999999999.
        assertEquals(LocalDateTime.of(yesterday.toLocalDate(), LocalTime.MAX), timeHelper.buildLocalDateTimeEndOfDayIfDayBeforeNowDayElseNow(yesterday));
        // Only the date part is compared, so the time of day is not checked here.
        assertEquals(DATE_TIME.toLocalDate(), timeHelper.buildLocalDateTimeNow(DATE_TIME).toLocalDate());
        // The parts are year, month, day, hour, minute, second and milliseconds as text, so month
        // 3 becomes "03" and 0 milliseconds becomes "000".
        assertEquals(List.of("2026", "03", "05", "14", "07", "09", "000"), timeHelper.getParts(DATE_TIME));
        // pause gives true for 1 millisecond and false for 0.
        assertTrue(timeHelper.pause(1L));
        assertFalse(timeHelper.pause(0L));
    }

    @Test
    void startAndEndOfDay() {
        TimeHelper timeHelper = bean(TimeHelper.class);
        assertEquals(LocalDateTime.of(2026, 3, 5, 0, 0), timeHelper.buildLocalDateTimeStartOfDay(DATE_TIME));
        assertEquals(LocalDateTime.of(2026, 3, 5, 23, 59, 59, 999_999_999), timeHelper.buildLocalDateTimeEndOfDay(DATE_TIME));
    }

    @Test
    void millisecondsRoundTrip() {
        TimeHelper timeHelper = bean(TimeHelper.class);
        // Converting to milliseconds and back must return the same value, so both conversions must
        // use the same zone. DATE_TIME has no fraction of a second, so nothing is lost.
        assertEquals(DATE_TIME, timeHelper.getLocalDateTime(timeHelper.getNumberOfMillisecond(DATE_TIME)));
        assertEquals(DATE_TIME.toLocalDate(), timeHelper.getLocalDate(timeHelper.getNumberOfMillisecond(DATE_TIME.toLocalDate())));
    }

    @Test
    void formatsDatesDateTimesAndPeriods() {
        TimeHelper timeHelper = bean(TimeHelper.class);
        LocalDate date = DATE_TIME.toLocalDate();
        assertEquals("05/03/2026", timeHelper.format(date));
        assertEquals("05/03/2026 14:07", timeHelper.format(DATE_TIME));
        assertEquals("", timeHelper.formatPeriod(null, null));
        // A missing start gives "jusqu'au" plus the end, a missing end gives "du" plus the start
        // and "jusqu'à maintenant", and with both missing the result is the empty string checked
        // above.
        assertEquals("jusqu'au 05/03/2026", timeHelper.formatPeriod(null, date));
        assertEquals("du 05/03/2026 jusqu'à maintenant", timeHelper.formatPeriod(date, null));
        assertEquals("du 05/03/2026 au 06/03/2026", timeHelper.formatPeriod(date, date.plusDays(1)));
    }
}
