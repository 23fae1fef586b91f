package com.talvazo.hedgefund.discrete;

/**
 * Kind of value that a record holds.
 */
public enum DataType {
	PRICE,
	SIZE,
}
