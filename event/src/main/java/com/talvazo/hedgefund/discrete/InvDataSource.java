package com.talvazo.hedgefund.discrete;

/**
 * Where the data of an investment comes from.
 */
public enum InvDataSource {
	IB,
}
