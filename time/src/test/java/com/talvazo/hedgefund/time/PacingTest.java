/*
 * Checks that queries are paced 13 seconds apart and that the sleep helpers block at least as long
 * as asked.
 */
package com.talvazo.hedgefund.time;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class PacingTest {

	@Test
	public void pacesQueriesThirteenSecondsApart() {
		long now = System.currentTimeMillis();
		// 5 seconds after a query, about 8 of the 13 remain.
		long wait = Pacing.getSleepTime(now - 5000);
		assertTrue(wait > 7000 && wait <= 8000);
		assertEquals(0, Pacing.getSleepTime(now - 60000));

		long start = System.currentTimeMillis();
		// 12.7 seconds gone leaves about 300 ms to block.
		Pacing.paceHistoricalQuery(start - 12700);
		long paced = System.currentTimeMillis() - start;
		assertTrue(paced >= 200 && paced < 2000);
	}

	@Test
	public void sleeps() {
		long start = System.currentTimeMillis();
		Pacing.sleepMillis(100);
		assertTrue(System.currentTimeMillis() - start >= 100);
		// The amount is seconds, so the total reaches 1100 ms.
		Pacing.sleep(1);
		assertTrue(System.currentTimeMillis() - start >= 1100);
	}
}
