/*
 * Builds string keys for history lookups in the form series~date~timing, where timing is always
 * the historic value. One overload derives the series from the request's contract, through a
 * shared acquirer, plus its price type, and uses the request's from date. The other takes a series
 * name and formats a timestamp as a yyyy-MM-dd date.
 */
package com.talvazo.hedgefund.event;

import com.talvazo.hedgefund.acquirer.InvestmentAcquirer;
import com.talvazo.hedgefund.discrete.DataTiming;
import com.talvazo.hedgefund.investment.LookupInvestment;
import com.talvazo.hedgefund.time.DateTime;

import java.io.Serializable;

public class LookupRequest implements Serializable {

	private static InvestmentAcquirer												   acq = new InvestmentAcquirer();



	// number of bars to look back on a request
	public static Integer 						targetHistoryBarCount = 100;
	
	
	public static  String getKey(RequestHistory request)
	{
		String s = "";
		s += getSeriesName(request);
		//also need to know when!!!
		s += "~" + request.getWhenAt().getFromDate();  
		s += "~" + getTiming();
		return s;
	}
	
	private static String getTiming()
	{
		return DataTiming.HISTORIC.toString();
	}
	
	//this is basically a pair (serie name, price type)
	private static String getSeriesName(RequestHistory request)
	{
		 String s = "";
		try {
			// If the acquirer or the key lookup throws, the concatenation never completes and the
			// series part stays empty.
			s += getInvestmentKey(request) + "-" + request.getPriceType();
		}catch(Exception e) {
		}
		return s;
	}
	
	private static String getInvestmentKey(RequestHistory request)
	{
		return LookupInvestment.getKey(acq.get(request.getContractID()));
	}
	
	public static  String getKey(String seriesName, Long timeStamp)
	{
		String s = "";
		s += seriesName;
		s += "~" + DateTime.getDateTimeFromTimestamp(timeStamp, "yyyy-MM-dd", DateTime.defaultTimeZone);
		s += "~" + getTiming();
		return s;
	}
	
	
}
