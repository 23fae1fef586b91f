package com.talvazo.hedgefund.event;

import com.talvazo.hedgefund.discrete.PriceType;
import com.talvazo.hedgefund.ibdiscrete.WhatToShow;
import com.talvazo.hedgefund.time.DateTime;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

public class RequestHistory implements Comparable<RequestHistory>, Serializable {

	// bit of a redundancy, but this guy keeps everything in one so more self-sufficient

	
	private Integer 				contractID;
	private HistorianConfig 		config;  
	private WhenAt					whenAt;
	// maps into price type below
	private PriceType priceType;
	
	public RequestHistory() {}
	
	// covers the day before toDate up to toDate
	public RequestHistory(Integer contractID, HistorianConfig config, String toDate, String dateFormat, String timeZone) {
		this.contractID 		= contractID;
		this.config 			= config;
		String fromDate = DateTime.getDatePlusMinus(toDate, dateFormat, timeZone, -1);
		this.whenAt = new WhenAt(fromDate, toDate, dateFormat, timeZone);
		this.priceType = getPriceTypeToSet((this.config.getWhatToShow()));
	}

	/**
	 * Requests are ordered oldest first by toStamp when the contract and the config source, timing
	 * and whatToShow all match. Otherwise they are ordered by config, then by contract ID, the same
	 * way in both directions. An exception from a null whenAt or config returns -1.
	 */
	@Override
	public int compareTo(RequestHistory another) {
	// oldest first
		int x = -1;
		try {
			x = getWhenAt().getToStamp().compareTo(another.getWhenAt().getToStamp());
			if(!Objects.equals(getContractID(), another.getContractID()))
				x = getContractID().compareTo(another.getContractID());
			// other fields must be consistent too
			if( (getConfig().getSource() != another.getConfig().getSource()) || 
				(getConfig().getTiming() != another.getConfig().getTiming()) ||
				(getConfig().getWhatToShow() != another.getConfig().getWhatToShow()) 
			  )
				x = Comparator.comparing(HistorianConfig::getSource).thenComparing(HistorianConfig::getTiming)
						.thenComparing(HistorianConfig::getWhatToShow).compare(getConfig(), another.getConfig());
		} // will happen from time to tiem
		catch(Exception e) {
		}
		return x;
	}
	//find which price type to use - incomplete implementation FUDGE
	// only the ones we have right now for purposes of backfill
	private PriceType getPriceTypeToSet(WhatToShow whatToShow)
	{
		// WhatToShow values other than these four leave priceType null. The lookup keys built from
		// such a request then contain "null".
		PriceType type = null;
		
		if (whatToShow.equals(WhatToShow.BID))
			type = PriceType.BID;
		if (whatToShow.equals(WhatToShow.ASK))
			type = PriceType.ASK;
		if (whatToShow.equals(WhatToShow.TRADES))
			type = PriceType.TRADED;
		if (whatToShow.equals(WhatToShow.MIDPOINT))
			type = PriceType.MIDPOINT;
		
		return type;
	}
	
	//***********************************************
	// easy getters and setters
	//***********************************************
	public Integer getContractID() {
		return contractID;
	}
	public void setContractID(Integer contractID) {
		this.contractID = contractID;
	}
	public HistorianConfig getConfig() {
		return config;
	}
	public void setConfig(HistorianConfig config) {
		this.config = config;
	}
	public WhenAt getWhenAt() {
		return whenAt;
	}
	public void setWhenAt(WhenAt whenAt) {
		this.whenAt = whenAt;
	}
	public PriceType getPriceType() {
		return priceType;
	}
	public void setPriceType(PriceType priceType) {
		this.priceType = priceType;
	}

	//************************************************
	// special for strings, constructs, and pretty print 
	//************************************************	
	@Override
	public String toString()
	{
		String s = ">REQUEST ";
		try { s += "-contractID " + getContractID().toString() + " ";}catch(Exception e) {
		}
		// This needs no try, because concatenating a null priceType prints "null".
		s += "-priceType " + getPriceType() + " ";
		try { s += getWhenAt().toString() + " ";}catch(Exception e) {
		}
		try { s += getConfig().toString() ;}catch(Exception e) {
		}
		
		return s;
	}
	
}
