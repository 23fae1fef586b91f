package com.talvazo.hedgefund.ibdiscrete;

/**
 * Option greek of an IB option computation tick.
 */
public enum GreekType {
	DELTA,
	GAMMA,
	VEGA,
	THETA,
}
