package com.talvazo.hedgefund.investment;

/**
 * An option on an underlying investment.
 */
public class InvOption extends Investment {

	// format of the expiry dates, e.g. "20160715"
	public static String expDateFormatDefault = "yyyyMMdd";

}
