/*
 * Checks how InvestmentRatios pairs series keys with integer weights and survives a trip through
 * its string form, and how RequestTimeSeries keeps series names and ratios as space-separated text
 * inside its JSON.
 */
package com.talvazo.hedgefund.event;

import static org.junit.jupiter.api.Assertions.*;

import com.talvazo.hedgefund.discrete.ColumnName;

import java.util.List;

import org.junit.jupiter.api.Test;

public class RatiosTest {

	@Test
	public void combinesInvestmentRatios() {
		InvestmentRatios ratios = new InvestmentRatios(List.of("SPY-STOCK", "QQQ-STOCK"), List.of(1, -3));
		assertEquals(List.of("SPY-STOCK", "QQQ-STOCK"), ratios.getSeries());
		assertEquals(List.of(1, -3), ratios.getRatios());
		// The composite is expected to be -3.0 for ratios (1, -3) and also for (-3, 1), and null
		// for a single series.
		assertEquals(-3.0, ratios.getComposite());
		assertTrue(ratios.isValid());

		// The string from toString must feed back into deserialize; the rebuilt keys come back
		// joined by one space.
		InvestmentRatios back = InvestmentRatios.deserialize(ratios.toString());
		assertEquals("SPY-STOCK QQQ-STOCK", back.getInvestmentKeys());
		assertEquals(-3.0, back.getComposite());

		assertEquals(-3.0, new InvestmentRatios(List.of("A", "B"), List.of(-3, 1)).getComposite());
		// All-zero ratios and a single series are both expected to be invalid.
		assertFalse(new InvestmentRatios(List.of("A", "B"), List.of(0, 0)).isValid());
		InvestmentRatios one = new InvestmentRatios(List.of("A"), List.of(2));
		assertNull(one.getComposite());
		assertFalse(one.isValid());
	}

	@Test
	public void requestsTimeSeries() {
		WhenAt when = new WhenAt(1000L);
		RequestTimeSeries single = new RequestTimeSeries("SPY-STOCK-BID", ColumnName.CLOSE, 60L, when);
		assertEquals(List.of("SPY-STOCK-BID"), single.getSeries());
		// The single-series form gets ratio 1.0, and ratios come back as doubles even when given
		// as integers.
		assertEquals(List.of(1.0), single.getRatios());
		assertTrue(single.isFill());
		assertEquals("null", single.getFillValue());

		RequestTimeSeries pair = new RequestTimeSeries(List.of("A", "B"), List.of(1, -2), ColumnName.CLOSE, 60L, when);
		assertEquals(List.of("A", "B"), pair.getSeries());
		assertEquals(List.of(1.0, -2.0), pair.getRatios());
		// The exact JSON fixes field names and order, the " " separator and fillValue as the
		// string "null", so renaming or reordering fields breaks this line.
		assertEquals("{\"listSeparator\":\" \",\"serieNames\":\"A B\",\"ratios\":\"1 -2\",\"columnName\":\"CLOSE\","
				+ "\"barSizeSec\":60,\"when\":{\"timeInMsec\":1000},\"groupBy\":true,\"fill\":true,\"fillValue\":\"null\"}",
				pair.toString());
		// One token that is not a number ("x") empties the whole ratio list rather than dropping
		// only that token.
		pair.setRatios("1 x");
		assertTrue(pair.getRatios().isEmpty());
	}
}
