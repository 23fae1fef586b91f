/*
 * Builds date-range WhenAt objects that end at a given date, or at today, and start one lookback
 * window earlier. Each one converts the end date to milliseconds, subtracts the window seconds
 * times 1000, and formats the result back with the same format and zone.
 */
package com.talvazo.hedgefund.event;

import com.talvazo.hedgefund.lookback.TradingLookback;
import com.talvazo.hedgefund.time.DateTime;

import java.io.Serializable;

public class WhenFactory implements Serializable {

	public static WhenAt getNow(TradingLookback lookback) {

		String dateFormat = DateTime.defaultFormat;
		String timeZone = DateTime.defaultTimeZone;

		String toDate = DateTime.getToday(dateFormat, timeZone);
		Long toStamp = DateTime.getTimeMilisecondsDate(toDate, dateFormat, timeZone);
		// The 1000L keeps the multiplication in long arithmetic. For example, a 3600-second window
		// starts 3,600,000 ms before toStamp.
		Long fromStamp = toStamp - (lookback.getWindowSec() * 1000L);
		String fromDate = DateTime.getDateTimeFromTimestamp(fromStamp, dateFormat, timeZone);

		return new WhenAt(fromDate, toDate, dateFormat, timeZone);
	}

	/**
	 * This unwraps the window from the lookback and defers to the overload that takes seconds.
	 */
	public static WhenAt getNow(String toDate, TradingLookback lookback,String dateFormat,String timeZone) {
		return getNow(toDate, lookback.getWindowSec(), dateFormat, timeZone);
	}
	
	public static WhenAt getNow(String toDate, Long windowSec,String dateFormat,String timeZone) {

		Long toStamp = DateTime.getTimeMilisecondsDate(toDate, dateFormat, timeZone);
		// A null windowSec throws NullPointerException when it is unboxed here.
		Long fromStamp = toStamp - (windowSec * 1000L);
		String fromDate = DateTime.getDateTimeFromTimestamp(fromStamp, dateFormat, timeZone);

		return new WhenAt(fromDate, toDate, dateFormat, timeZone);
	}
}
