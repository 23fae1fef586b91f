package com.talvazo.hedgefund.ibdiscrete;

/**
 * Price field of an IB market data tick.
 */
public enum TickType {
	BID,
	ASK,
	LAST,
}
