package com.talvazo.hedgefund.investment;

public class LookupInvestment {

	/**
	 * Key is "ticker-invType", e.g. "SPY-STOCK".
	 */
	public static String getKey(Investment investment)
	{
		return (investment.ticker + "-" + investment.invType);
	}

}
