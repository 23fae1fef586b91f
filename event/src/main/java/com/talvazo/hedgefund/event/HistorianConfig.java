/*
 * Holds the data source, timing and data kind that a history request carries, set once in the
 * constructor, and prints them as one tagged line.
 */
package com.talvazo.hedgefund.event;

import com.talvazo.hedgefund.discrete.DataTiming;
import com.talvazo.hedgefund.discrete.InvDataSource;
import com.talvazo.hedgefund.ibdiscrete.WhatToShow;

import java.io.Serializable;

/**
 * Where history is asked from, with which timing and for which data.
 */
public class HistorianConfig implements Serializable {

	/**
	 * There are no setters, so a config never changes after construction; null arguments are kept
	 * and print as "null".
	 */
	private InvDataSource 			source;
	private DataTiming 				timing;
	private WhatToShow 				whatToShow;

	public HistorianConfig(InvDataSource source, DataTiming timing, WhatToShow whatToShow) {
		this.source 		= source;
		this.timing 		= timing;
		this.whatToShow 	= whatToShow;
	}

	//***********************************************
	// easy getters and setters
	//***********************************************
	public InvDataSource getSource() {
		return source;
	}
	public DataTiming getTiming() {
		return timing;
	}
	public WhatToShow getWhatToShow() {
		return whatToShow;
	}

	//************************************************
	// special for strings, constructs, and pretty print 
	//************************************************	
	@Override
	public String toString()
	{
		// Gives e.g. ">CONFIG -source IB -timing HISTORIC -whatToShow BID " with a trailing space;
		// RequestHistoryTest expects this exact text inside RequestHistory's string, so spacing
		// changes break it.
		String s = ">CONFIG ";
		s += "-source " + getSource() + " ";
		s += "-timing " + getTiming() + " ";
		s += "-whatToShow " + getWhatToShow() + " ";
		return s;
	}

}
