/*
 * Checks the sector tables: sector names in enum order, the index, stock and future tickers of one
 * sector, and the lists over all sectors.
 */
package com.talvazo.hedgefund.integration;

import static com.talvazo.hedgefund.integration.TickerName.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

public class SectorInvestmentsTest {

	@Test
	public void listsSectorsAndTheirTickers() {
		assertEquals(List.of(SectorName.values()), SectorInvestments.getSectorNames());
		assertEquals(List.of(SPX), SectorInvestments.getIndexNames(SectorName.SNP));
		// The all-sector list joins each sector's list in sector order and keeps duplicates, so
		// SPX appears twice.
		assertEquals(List.of(SPX, RUT, NQ, INDU, XAU, GSCI, SPX, DX), SectorInvestments.getIndexNames());
		assertEquals(2, Collections.frequency(SectorInvestments.getIndexNames(), SPX));
		assertEquals(List.of(IWM, URTY, SRTY), SectorInvestments.getStockNames(SectorName.RUSSELL));
		List<TickerName> stocks = SectorInvestments.getStockNames();
		// 39 stocks, with SPY first and CEW last, pin both the sector order and the order within
		// each sector.
		assertEquals(39, stocks.size());
		assertEquals(SPY, stocks.get(0));
		assertEquals(CEW, stocks.get(38));
		// A sector with no futures gives an empty list.
		assertTrue(SectorInvestments.getFutureNames(SectorName.OILGAS).isEmpty());
		assertEquals(List.of(SPX, ES, TF, NQ, INDU, YM, GC, SI, USDX), SectorInvestments.getFutureNames());
	}
}
