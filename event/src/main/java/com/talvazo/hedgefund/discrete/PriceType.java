package com.talvazo.hedgefund.discrete;

/**
 * Which price of an investment a series holds.
 */
public enum PriceType {
	BID,
	ASK,
	TRADED,
	MIDPOINT,
}
