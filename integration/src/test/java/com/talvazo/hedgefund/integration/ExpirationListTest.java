/*
 * Checks the fixed expiry lists: eight option dates, futures dates per root ticker (empty for a
 * ticker with none), and the next option expiry on or after a stamp.
 */
package com.talvazo.hedgefund.integration;

import static org.junit.jupiter.api.Assertions.*;

import com.talvazo.hedgefund.time.DateTime;

import java.util.List;

import org.junit.jupiter.api.Test;

public class ExpirationListTest {

	private static Long stamp(String date) {
		// Dates are read as midnight UTC in the yyyyMMdd format that the lists use.
		return DateTime.getTimeMilisecondsDate(date, "yyyyMMdd", "UTC");
	}

	@Test
	public void listsExpiries() {
		assertEquals(8, ExpirationList.getOptionExpList().size());
		assertEquals(List.of("20160916", "20161216", "20170317", "20170616"), ExpirationList.getFuturesExpList("ES"));
		assertEquals(List.of("20160915"), ExpirationList.getFuturesExpList("SPX"));
		assertTrue(ExpirationList.getFuturesExpList("QQQ").isEmpty());
	}

	@Test
	public void findsTheNextOptionExpiration() {
		assertEquals("20160715", ExpirationList.getNextOptionExpiration(stamp("20160101")));
		// A stamp that falls on an expiry day returns that day, so the match includes equality.
		assertEquals("20160722", ExpirationList.getNextOptionExpiration(stamp("20160722")));
		// The no-argument form is expected to return an empty string, not null.
		assertEquals("", ExpirationList.getNextOptionExpiration());
	}
}
