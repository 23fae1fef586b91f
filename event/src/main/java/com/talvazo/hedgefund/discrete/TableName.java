package com.talvazo.hedgefund.discrete;

/**
 * Table that a stored item goes to.
 */
public enum TableName {
	ACTIVITY,
	REQUEST,
	RESPONSE,
}
