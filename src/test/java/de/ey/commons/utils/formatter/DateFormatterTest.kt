/*
 * Checks the date helpers by feeding fixed dates and comparing exact strings or counts. The
 * helpers covered are reformatting backend date text into screen patterns, the stricter formatDate
 * that throws on text it cannot parse, counting the days left in a range against a given today,
 * and writing a Calendar day. Time zones and the current date do not enter, since every today is
 * passed in.
 */
package de.ey.commons.utils.formatter

import de.ey.commons.utils.formatDate
import java.time.LocalDate
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateFormatterTest {

    @Test
    fun backendDatesAreWrittenInTheScreensPatterns() {
        assertEquals("06.05", reformatDate("2024-05-06", "dd.MM"))
        // A timestamp with time and zone still reduces to its calendar day, and the expected text
        // keeps the 12th.
        assertEquals("12.05.2024", "2024-05-12T23:59:00Z".reformatDate("dd.MM.yyyy"))
        // Month names are German.
        assertEquals("6. Mai 2024", "2024-05-06".reformatDate("d. MMMM yyyy"))
        // Text that is no date is shown as it came.
        assertEquals("bald", "bald".reformatDate("dd.MM.yyyy"))
        // parseDate takes the year-first backend form, so day-first text gives null instead of a
        // date.
        assertNull(parseDate("06.05.2024"))
    }

    @Test
    fun weekdayNamesAreEnglishForTheRecaptureDays() {
        assertEquals("Monday", "2024-05-06".formatDate("EEEE"))
        assertEquals("06-05-2024", "2024-05-06".formatDate("dd-MM-yyyy"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun formatDateRejectsTextThatIsNoDate() {
        "no date".formatDate("dd.MM.yyyy")
    }

    @Test
    fun remainingDaysCountTodayAndStopAtTheEnd() {
        val start = LocalDate.of(2024, 5, 6)
        val end = LocalDate.of(2024, 5, 12)
        // Before the range all seven days from the 6th to the 12th count; on the 9th the 9th
        // through the 12th make 4; on the end day 1 is left; the day after gives 0.
        assertEquals(7, remainingDaysInRange(start, end, today = LocalDate.of(2024, 5, 1)))
        assertEquals(4, remainingDaysInRange(start, end, today = LocalDate.of(2024, 5, 9)))
        assertEquals(1, remainingDaysInRange(start, end, today = end))
        assertEquals(0, remainingDaysInRange(start, end, today = LocalDate.of(2024, 5, 13)))
    }

    @Test
    fun calendarDayIsWrittenGermanStyle() {
        val calendar = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 4) }
        assertEquals("04.03.2024", formatCalendar(calendar))
        assertNull(formatCalendar(null))
    }
}
