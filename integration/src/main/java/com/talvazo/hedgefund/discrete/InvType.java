package com.talvazo.hedgefund.discrete;

/**
 * Kind of investment. Only the option kinds (CALL, PUT, FUTURECALL, FUTUREPUT) have strikes.
 */
public enum InvType {
	STOCK,
	INDEX,
	FUTURE,
	CALL,
	PUT,
	FUTURECALL,
	FUTUREPUT,
}
