package com.talvazo.hedgefund.lookback;

/**
 * How far back in time trading looks, in seconds.
 */
public class TradingLookback {

	private Long windowSec;

	public TradingLookback(Long windowSec) {
		this.windowSec = windowSec;
	}

	public Long getWindowSec() {
		return windowSec;
	}

}
