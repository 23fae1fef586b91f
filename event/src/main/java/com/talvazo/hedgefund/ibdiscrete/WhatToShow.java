package com.talvazo.hedgefund.ibdiscrete;

/**
 * Data asked for in an IB historical request.
 */
public enum WhatToShow {
	BID,
	ASK,
	TRADES,
	MIDPOINT,
	BID_ASK,
}
