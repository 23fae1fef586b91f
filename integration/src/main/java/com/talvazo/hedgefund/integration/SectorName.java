/*
 * The eight sectors SectorInvestments maps to index, ETF and futures tickers.
 */
package com.talvazo.hedgefund.integration;

public enum SectorName {
	SNP, 
	RUSSELL,
	NASDAQ,
	DOWJONES,
	GOLDSILVER,
	OILGAS,
	COMMODITY_ECONOMY,
	CURRENCY,
}
