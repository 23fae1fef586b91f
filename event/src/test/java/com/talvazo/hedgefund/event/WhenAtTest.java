/*
 * Checks the three forms of WhenAt (a single millisecond stamp, a time gap before an end point,
 * and a from/to range with format and zone) and the WhenFactory windows that end now or at a given
 * date and reach back the lookback's seconds.
 */
package com.talvazo.hedgefund.event;

import static org.junit.jupiter.api.Assertions.*;

import com.talvazo.hedgefund.lookback.TradingLookback;
import com.talvazo.hedgefund.time.DateTime;

import org.junit.jupiter.api.Test;

public class WhenAtTest {

	private static final String F = DateTime.defaultFormat;

	@Test
	public void holdsStampGapOrRange() {
		WhenAt stamp = new WhenAt(5L);
		assertEquals(5L, stamp.getStamp());
		assertEquals("-timeInMsec 5 ", stamp.toString());

		WhenAt gap = new WhenAt("-1 d", "2016-07-15 00:00:00");
		// The constructor rewrites "-1 d" as "- 1d", but setTimeGap below stores its text
		// unchanged ("-", "1 d").
		assertEquals("- 1d", gap.getTimeGap());
		// The gap form falls back to the yyyy-MM-dd HH:mm:ss format and UTC.
		assertEquals("-timeGap - 1d -endPoint 2016-07-15 00:00:00 -dateFormat yyyy-MM-dd HH:mm:ss -timeZone UTC ", gap.toString());
		gap.setTimeGap("-");
		assertEquals("-", gap.getTimeGap());
		gap.setTimeGap("1 d");
		assertEquals("1 d", gap.getTimeGap());

		WhenAt range = new WhenAt("2016-07-14 00:00:00", "2016-07-15 12:00:00", F, "America/New_York");
		// The range is 36 hours, and toStamp is noon New York daylight time, 16:00 UTC, so the
		// dates are read in the zone given and not in UTC.
		assertEquals(36 * 3600 * 1000L, range.getToStamp() - range.getFromStamp());
		assertEquals(1468598400000L, range.getToStamp());
		// The converted end date appends the zone ID after the formatted date.
		assertEquals("2016-07-15 America/New_York", range.getConvertedEndDate("yyyy-MM-dd"));
		assertEquals("-fromDate 2016-07-14 00:00:00 -toDate 2016-07-15 12:00:00 -dateFormat yyyy-MM-dd HH:mm:ss "
				+ "-timeZone America/New_York ", range.toString());
	}

	@Test
	public void buildsWindowsEndingNowOrAtToDate() {
		WhenAt now = WhenFactory.getNow(new TradingLookback(3600L));
		// The window is 3600 s * 1000 = 3,600,000 ms long, and its end lies within two seconds of
		// the clock.
		assertEquals(3600 * 1000L, now.getToStamp() - now.getFromStamp());
		assertTrue(Math.abs(System.currentTimeMillis() - now.getToStamp()) < 2000);

		WhenAt window = WhenFactory.getNow("2016-07-15 01:00:00", new TradingLookback(7200L), F, "UTC");
		// 7200 s before 01:00 crosses midnight, giving 23:00 on the day before.
		assertEquals("2016-07-14 23:00:00", window.getFromDate());
		assertEquals("2016-07-15 01:00:00", window.getToDate());
	}
}
