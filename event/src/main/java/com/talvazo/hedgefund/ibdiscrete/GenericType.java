package com.talvazo.hedgefund.ibdiscrete;

/**
 * IB generic tick of a volatility.
 */
public enum GenericType {
	HISTORICAL_VOLATILITY,
	IMPLIED_VOLATILITY,
}
