package com.talvazo.hedgefund.discrete;

/**
 * Whether a datum comes from history or from a live feed.
 */
public enum DataTiming {
	HISTORIC,
	LIVE,
}
