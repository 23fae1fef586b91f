package com.talvazo.hedgefund.discrete;

/**
 * Column of a price bar that a time-series request reads.
 */
public enum ColumnName {
	OPEN,
	HIGH,
	LOW,
	CLOSE,
	VOLUME,
}
