/*
 * Checks the DateTime helpers with fixed inputs, mostly in the shared default pattern: day and
 * second shifts, timestamp round trips, zone conversion, period bounds and calendar questions. Bad
 * input is expected to give null from the millisecond parser but exceptions elsewhere.
 */
package com.talvazo.hedgefund.time;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class DateTimeTest {

	private static final String F = DateTime.defaultFormat;

	@Test
	public void convertsDatesAndTimes() {
		// The step crosses the New York spring-forward night yet keeps 10:00, so a day here is a
		// calendar day, not 24 hours.
		assertEquals("2015-03-08 10:00:00", DateTime.getDatePlusMinus("2015-03-07 10:00:00", F, "America/New_York", 1));
		// The amount is seconds: 90 gives 00:01:30.
		assertEquals("2015-01-01 00:01:30", DateTime.getTimePlusMinus("2015-01-01 00:00:00", F, "UTC", 90));
		assertEquals("1970-01-01 00:00:01", DateTime.getDateTimeFromTimestamp(1000L, F, "UTC"));
		assertEquals(1000L, DateTime.getTimeMilisecondsDate("1970-01-01 00:00:01", F, "UTC"));
		assertNull(DateTime.getTimeMilisecondsDate("not a date", F, "UTC"));
		assertThrows(IllegalArgumentException.class, () -> DateTime.getTimePlusMinus("not a date", F, "UTC", 90));
		// Noon UTC in January is 07:00 in New York, five hours behind.
		assertEquals("2015-01-01 07:00:00", DateTime.getConvertedDate("2015-01-01 12:00:00", F, "UTC", F, "America/New_York"));
		// Parsing today back must land within two seconds of the clock.
		long today = DateTime.getTimeMilisecondsDate(DateTime.getToday(), F, DateTime.defaultTimeZone);
		assertTrue(Math.abs(System.currentTimeMillis() - today) < 2000);
		assertEquals(DateTime.getToday("yyyy", "UTC"), DateTime.getToday().substring(0, 4));
	}

	@Test
	public void boundsPeriods() {
		String d = "2016-02-15 13:14:15";
		assertEquals("2016-02-01 00:00:00", DateTime.getMonthStart(d, F, F, "UTC"));
		// 2016 is a leap year, so the end falls on the 29th at the last whole second.
		assertEquals("2016-02-29 23:59:59", DateTime.getMonthEnd(d, F, F, "UTC"));
		assertEquals("2016-02-15 00:00:00", DateTime.getDayStart(d, F, F, "UTC"));
		assertEquals("2016-02-15 23:59:59", DateTime.getDayEnd(d, F, F, "UTC"));
		assertThrows(RuntimeException.class, () -> DateTime.getMonthStart("not a date", F, F, "UTC"));
	}

	@Test
	public void answersCalendarQuestions() {
		assertTrue(DateTime.isWeekDay("2015-01-02", "yyyy-MM-dd"));
		assertFalse(DateTime.isWeekDay("2015-01-03", "yyyy-MM-dd"));
		// Saturday is 7, so Sunday counts as 1.
		assertEquals(7, DateTime.getDayOfWeek("2015-01-03", "yyyy-MM-dd", "UTC"));
		assertEquals(3, DateTime.getElapsedDays("2015-01-01", "2015-01-04", "yyyy-MM-dd", "UTC"));
		assertEquals(-3, DateTime.getElapsedDays("2015-01-04", "2015-01-01", "yyyy-MM-dd", "UTC"));
		assertEquals(3, DateTime.getElapsedDays("2015-01-01", "yyyy-MM-dd", "04.01.2015 12:00", "dd.MM.yyyy HH:mm", "UTC"));
		// The span is 47 hours across the clock change, yet two days are expected.
		assertEquals(2, DateTime.getElapsedDays("2015-03-07", "2015-03-09", "yyyy-MM-dd", "America/New_York"));
		assertEquals(2, DateTime.getElapsedDays("2015-03-07", "yyyy-MM-dd", "09.03.2015", "dd.MM.yyyy", "America/New_York"));
		assertThrows(RuntimeException.class, () -> DateTime.getElapsedDays("not a date", "2015-01-04", "yyyy-MM-dd", "UTC"));
		long elapsed = DateTime.getElapsedStamps(System.currentTimeMillis() - 5000);
		assertTrue(elapsed >= 5000 && elapsed < 7000);
	}
}
