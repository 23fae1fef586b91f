/*
 * Checks RequestHistory built from a contract ID, a HistorianConfig and a toDate: it spans the day
 * before toDate, maps the WhatToShow value to a PriceType, prints its own fields followed by the
 * config, compares requests, and yields lookup keys. The request() helper fixes IB, HISTORIC, the
 * default date format and UTC, so that only contract, data kind and end date vary.
 */
package com.talvazo.hedgefund.event;

import static org.junit.jupiter.api.Assertions.*;

import com.talvazo.hedgefund.discrete.DataTiming;
import com.talvazo.hedgefund.discrete.InvDataSource;
import com.talvazo.hedgefund.discrete.PriceType;
import com.talvazo.hedgefund.ibdiscrete.WhatToShow;
import com.talvazo.hedgefund.time.DateTime;

import org.junit.jupiter.api.Test;

public class RequestHistoryTest {

	/**
	 * The keys below expect this contract to resolve to SPY-STOCK.
	 */
	private static final int SPY = 756733;

	private static RequestHistory request(int contractID, WhatToShow whatToShow, String toDate) {
		HistorianConfig config = new HistorianConfig(InvDataSource.IB, DataTiming.HISTORIC, whatToShow);
		return new RequestHistory(contractID, config, toDate, DateTime.defaultFormat, "UTC");
	}

	@Test
	public void coversTheDayBeforeToDate() {
		RequestHistory request = request(SPY, WhatToShow.BID, "2016-07-15 00:00:00");
		// fromDate is toDate minus one day, in the same format.
		assertEquals("2016-07-14 00:00:00", request.getWhenAt().getFromDate());
		assertEquals(PriceType.BID, request.getPriceType());
		assertEquals(PriceType.TRADED, request(SPY, WhatToShow.TRADES, "2016-07-15 00:00:00").getPriceType());
		assertEquals(PriceType.MIDPOINT, request(SPY, WhatToShow.MIDPOINT, "2016-07-15 00:00:00").getPriceType());
		// BID and ASK map by name and TRADES maps to TRADED; BID_ASK has no single price type and
		// gives null.
		assertNull(request(SPY, WhatToShow.BID_ASK, "2016-07-15 00:00:00").getPriceType());
		assertEquals(">REQUEST -contractID 756733 -priceType BID -fromDate 2016-07-14 00:00:00 -toDate 2016-07-15 00:00:00 "
				+ "-dateFormat yyyy-MM-dd HH:mm:ss -timeZone UTC  >CONFIG -source IB -timing HISTORIC -whatToShow BID ",
				request.toString());
	}

	@Test
	public void ordersOldestFirstOnlyWhenRequestsMatch() {
		RequestHistory older = request(SPY, WhatToShow.ASK, "2016-07-14 00:00:00");
		RequestHistory newer = request(SPY, WhatToShow.ASK, "2016-07-15 00:00:00");
		// With the same contract and data kind, requests order by toDate, older first, as -1, 0 or
		// 1.
		assertEquals(-1, older.compareTo(newer));
		assertEquals(1, newer.compareTo(older));
		assertEquals(0, newer.compareTo(request(SPY, WhatToShow.ASK, "2016-07-15 00:00:00")));
		assertEquals(1, newer.compareTo(request(1, WhatToShow.ASK, "2016-07-14 00:00:00")));
		// With a different contract the results do not follow the dates (a 07-16 request ranks
		// below a 07-15 one), so dates decide only when contract and data kind match.
		assertEquals(-1, request(1, WhatToShow.ASK, "2016-07-16 00:00:00").compareTo(newer));
		assertEquals(1, newer.compareTo(request(SPY, WhatToShow.BID, "2016-07-14 00:00:00")));
		assertEquals(-1, request(SPY, WhatToShow.BID, "2016-07-16 00:00:00").compareTo(newer));
		// An empty request from the no-argument constructor ranks above a full one.
		assertEquals(-1, newer.compareTo(new RequestHistory()));
	}

	@Test
	public void keysRequestsByInvestmentPriceAndDay() {
		// The key is "ticker-invType-WhatToShow~fromDate~timing"; a contract with no investment,
		// such as 1 below, gives an empty prefix.
		assertEquals("SPY-STOCK-BID~2016-07-14 00:00:00~HISTORIC",
				LookupRequest.getKey(request(SPY, WhatToShow.BID, "2016-07-15 00:00:00")));
		assertEquals("SPX-INDEX-ASK~2016-07-14 00:00:00~HISTORIC",
				LookupRequest.getKey(request(416904, WhatToShow.ASK, "2016-07-15 00:00:00")));
		assertEquals("~2016-07-14 00:00:00~HISTORIC", LookupRequest.getKey(request(1, WhatToShow.BID, "2016-07-15 00:00:00")));
		// Built from a series name and a stamp, the key keeps only the yyyy-MM-dd part, so
		// 23:59:59 UTC still gives 2016-07-15.
		long stamp = DateTime.getTimeMilisecondsDate("2016-07-15 23:59:59", DateTime.defaultFormat, "UTC");
		assertEquals("SPY-STOCK-BID~2016-07-15~HISTORIC", LookupRequest.getKey("SPY-STOCK-BID", stamp));
	}
}
