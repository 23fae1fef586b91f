package com.talvazo.hedgefund.event;

import com.talvazo.hedgefund.integration.SectorName;

import java.io.Serializable;
import java.util.List;

public class PairActivity extends RecordActivity implements  Serializable {
	
	private SectorName sectorName;
	
	/**
	 * The combined value is act1*ratio0 + act2*ratio1. Stored values "10.0" and "4.0" with ratios
	 * 1 and -2 give 2.0. Both stored values must parse as numbers, and ratios needs at least two
	 * entries.
	 */
	public PairActivity(RecordActivity act1, RecordActivity act2, List<Integer> ratios, SectorName sectorName)
	{
		// presume ActIn iteself are valid at this point
		
		// the value is based on the ratios
		Double deltaScaledValue = new Double(act1.getStoredValue()) * ratios.get(0).intValue()
				  
		  + new Double(act2.getStoredValue()) * ratios.get(1).intValue();
		
		// The value is stored through Double.toString, e.g. "2.0".
		super.setStoredValue(deltaScaledValue.toString());
		
		// use concatentation for the key
		super.setSerieName(LookupPair.getKey(act1, act2));
		
		// multiple timestamps, so a single one makes no sense
		// just use one of the times for now
		super.setTimeInMsec(act1.getTimeInMsec());
		
		// use common values for now, when IB - but make this flexible
		super.setDatumSource(act1.getDatumSource());
		// Type and timing come from act1 only. act2's values are not checked against them.
		super.setDatumType(act1.getDatumType());
		super.setDatumTiming(act1.getDatumTiming());
		
		//whether both investments are in a sector or not
		setSectorName(sectorName);
		
	}
	//***********************************************
	// boilerplate getters and setters
	//***********************************************
	public SectorName getSectorName() {
		return sectorName;
	}
	public void setSectorName(SectorName sectorName) {
		this.sectorName = sectorName;
	}
	
	//************************************************
	// special for strings, constructs, and pretty print 
	//************************************************	
	@Override
	public String toString()
	{
		String s = super.toString() + " ";
		
		s += "-sectorName " + sectorName;
		
		return s;
	}
	
}
