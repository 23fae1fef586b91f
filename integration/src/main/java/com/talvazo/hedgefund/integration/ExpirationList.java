/*
 * Supplies fixed lists of option and futures expiration date strings and finds the earliest option
 * expiration not before a given time. getNextOptionExpiration passes the option list through
 * getOptionExpirationsInTheFuture. Both parse each string with InvOption.expDateFormatDefault in
 * DateTime.defaultTimeZone and compare the resulting millisecond stamps. The result is "" when no
 * listed date qualifies.
 */
package com.talvazo.hedgefund.integration;

import com.talvazo.hedgefund.investment.InvOption;
import com.talvazo.hedgefund.time.DateTime;

import java.util.ArrayList;
import java.util.List;

public class ExpirationList {
	
	public static List<String> getOptionExpList(){
		List<String> exps=new ArrayList<String>();
		exps.add("20160715");
		exps.add("20160722");
		exps.add("20160729");
		exps.add("20160805");
		exps.add("20160812");
		exps.add("20160817");
		exps.add("20160824");
		exps.add("20160831");
		return exps;
	}
	
	/**
	 * Only "ES" and "SPX" produce entries, so any other ticker gets an empty list, and a null
	 * ticker throws NullPointerException at the first equals.
	 */
	public static List<String> getFuturesExpList(String ticker){
		List<String> exps=new ArrayList<String>();
		
		// ES
		if (ticker.equals("ES")){
			exps.add("20160916");
			exps.add("20161216");
			exps.add("20170317");
			exps.add("20170616");
		}
		
		// SPX
		if (ticker.equals("SPX")){
			exps.add("20160915");
		}
		
		return exps;
	}

	public static String getNextOptionExpiration(){
		return getNextOptionExpiration(DateTime.getTimeMilisecondsNow());
	}
	
	public static String getNextOptionExpiration(Long nowStamp){
		String expDate="";
		Long expStamp=null;
		for (String date:getOptionExpirationsInTheFuture(nowStamp)){
			Long dateStamp=DateTime.getTimeMilisecondsDate(date, InvOption.expDateFormatDefault, DateTime.defaultTimeZone);
			// An empty expDate means no candidate has been kept yet. The strict less-than below
			// keeps the first of two equal stamps.
			if (expDate.equals("")){
				expDate=date;
				expStamp=dateStamp;
			}else{
				if (dateStamp.compareTo(expStamp)<0){
					expDate=date;
					expStamp=dateStamp;
				}
			}
		}
		return expDate;
	}
	
	private static List<String> getOptionExpirationsInTheFuture(Long now){
		List<String> expsInTheFuture=new ArrayList<String>();
		for (String date:getOptionExpList()){
			Long dateStamp=DateTime.getTimeMilisecondsDate(date, InvOption.expDateFormatDefault, DateTime.defaultTimeZone);
			// The >= makes an expiration stamp equal to now still count, so it can be returned as
			// the next expiration.
			if (dateStamp.compareTo(now)>=0){
				expsInTheFuture.add(date);
			}
		}
		return expsInTheFuture;
	}
}
