/*
 * Holds one time-stamped data point: a value kept as a string, plus its series name, type, timing
 * and source. The constructors differ only in the type of the datum type argument, and each
 * reduces it to its toString form. All of them except the TickType one take a Double value and
 * store its text. Instances sort newest first by timestamp. toString builds a flag-style line and
 * adds each field in its own guard, so one failure does not drop the rest.
 */
package com.talvazo.hedgefund.event;

import com.talvazo.hedgefund.discrete.ColumnName;
import com.talvazo.hedgefund.discrete.DataTiming;
import com.talvazo.hedgefund.discrete.DataType;
import com.talvazo.hedgefund.discrete.InvDataSource;
import com.talvazo.hedgefund.ibdiscrete.GenericType;
import com.talvazo.hedgefund.ibdiscrete.GreekType;
import com.talvazo.hedgefund.ibdiscrete.TickType;
import com.talvazo.hedgefund.time.DateTime;
import com.talvazo.hedgefund.util.Piping;

import java.io.Serializable;

public class RecordActivity implements Comparable<RecordActivity>, Serializable {
	
	/**
	 * Kept as text, since the Double constructors store Double.toString, so 1.0 becomes "1.0".
	 * Readers must parse it back.
	 */
	private String						storedValue;
	private Long						timeInMsec;
	private DataTiming					datumTiming;
	/**
	 * The enum-typed datum types collapse to their string names here, so the original enum type
	 * cannot be recovered from this field.
	 */
	private String 						datumType;
	private InvDataSource 				datumSource;
	private String						serieName;

	public RecordActivity() {
	}
	
	public RecordActivity(Double storedValue, Long timeInMsec, String serieName,
			DataType datumType, DataTiming datumTiming, InvDataSource datumSource) {
		// A null storedValue or datumType throws NullPointerException here, because toString is
		// called on both.
		this.storedValue 	= storedValue.toString();
		this.timeInMsec 	= timeInMsec;
		this.serieName 		= serieName;
		
		//useful for setting but not using - so can filter for live or not
		this.datumTiming 	= datumTiming;
		this.datumType 		= datumType.toString();
		this.datumSource 	= datumSource;
	}
	public RecordActivity(Double storedValue, Long timeInMsec, String serieName,
			String datumType, DataTiming datumTiming, InvDataSource datumSource) {
		this.storedValue 	= storedValue.toString();
		this.timeInMsec 	= timeInMsec;
		this.serieName 		= serieName;
		
		//useful for setting but not using - so can filter for live or not
		this.datumTiming 	= datumTiming;
		this.datumType 		= (datumType);
		this.datumSource 	= datumSource;
	}
	
	public RecordActivity(Double storedValue, Long timeInMsec, String serieName,
			ColumnName datumType, DataTiming datumTiming, InvDataSource datumSource) {
		this.storedValue 	= storedValue.toString();
		this.timeInMsec 	= timeInMsec;
		this.serieName 		= serieName;
		
		//useful for setting but not using - so can filter for live or not
		this.datumTiming 	= datumTiming;
		this.datumType 		= datumType.toString();
		this.datumSource 	= datumSource;
	}
	
	public RecordActivity(Double storedValue, Long timeInMsec, String serieName,
			GreekType datumType, DataTiming datumTiming, InvDataSource datumSource) {
		this.storedValue 	= storedValue.toString();
		this.timeInMsec 	= timeInMsec;
		this.serieName 		= serieName;
		
		//useful for setting but not using - so can filter for live or not
		this.datumTiming 	= datumTiming;
		this.datumType 		= datumType.toString();
		this.datumSource 	= datumSource;
	}
	
	public RecordActivity(Double storedValue, Long timeInMsec, String serieName,
			GenericType datumType, DataTiming datumTiming, InvDataSource datumSource) {
		this.storedValue 	= storedValue.toString();
		this.timeInMsec 	= timeInMsec;
		this.serieName 		= serieName;
		
		//useful for setting but not using - so can filter for live or not
		this.datumTiming 	= datumTiming;
		this.datumType 		= datumType.toString();
		this.datumSource 	= datumSource;
	}

	/**
	 * The value is stored as given, with no conversion or null check.
	 */
	public RecordActivity(String storedValue, Long timeInMsec, String serieName,
			TickType datumType, DataTiming datumTiming, InvDataSource datumSource) {
		this.storedValue 	= storedValue;
		this.timeInMsec 	= timeInMsec;
		this.serieName 		= serieName;
		
		//useful for setting but not using - so can filter for live or not
		this.datumTiming 	= datumTiming;
		this.datumType 		= datumType.toString();
		this.datumSource 	= datumSource;
	}
		
	@Override
	public int compareTo(RecordActivity another) {
	// most recent first
		int x = 0;
		try {
			// Comparing the other record's time to this one reverses the natural order. For
			// example, this at 100 and another at 200 gives 1, so the newer record sorts first. A
			// null timestamp on either side throws and is caught, which leaves 0, so that record
			// ties with everything.
			x = another.timeInMsec.compareTo(timeInMsec);
		}catch(Exception e) {
		}
		return x;
	}

	//************************************************
	// special for strings, constructs, and pretty print 
	//************************************************
	@Override
	public String toString() {
		String s = "";
		s += "->RECORD " + " ";
		try { s += "-storedValue " 	 + getStoredValue() + " "; }catch(Exception e) {}
		try { if(getTimeInMsec()!=null) {s += "-timeInMsec " 	 + getTimeInMsec() + " ";} }catch(Exception e) {/* NPE */}
		
		try {
			 // The wall-clock time is formatted in this fixed zone, not in the caller's zone.
			 String timeZone = "PST"; 
			 if(getTimeInMsec()!=null) {
				s += "-timePST"+timeZone+" " + DateTime.getDateTimeFromTimestamp(getTimeInMsec(), "yyyy-MM-dd HH:mm:ss", timeZone) + " ";
			 }
			}catch(Exception e) {/* NPE */}
		
		// Each field sits in its own try, so an exception while formatting one field still lets
		// the later ones be appended.
		try {	s += "-serieName " 	 + getSerieName() 	+ " ";	} 	catch(Exception e) { }
		try {	s += "-datumType " 	 + getDatumType() 	+ " "; 	} 	catch(Exception e) { }
		try {	s += "-dataTiming " 	 + getDatumTiming() 	+ " ";		} 	catch(Exception e) { }
		try {	s += "-source " 		 + getDatumSource() 	+ " "; 			} 	catch(Exception e) { }
		
		return s;
	}

	//***********************************************
	// boilerplate getters and setters
	//***********************************************
	public String getStoredValue() {
		return storedValue;
	}

	public void setStoredValue(String storedValue) {
		this.storedValue = storedValue;
	}

	public Long getTimeInMsec() {
		return timeInMsec;
	}

	public void setTimeInMsec(Long timeInMsec) {
		this.timeInMsec = timeInMsec;
	}

	public DataTiming getDatumTiming() {
		return datumTiming;
	}

	public void setDatumTiming(DataTiming datumTiming) {
		this.datumTiming = datumTiming;
	}

	public String getDatumType() {
		return datumType;
	}

	public void setDatumType(String datumType) {
		this.datumType = datumType;
	}

	public InvDataSource getDatumSource() {
		return datumSource;
	}

	public void setDatumSource(InvDataSource datumSource) {
		this.datumSource = datumSource;
	}

	public String getSerieName() {
		return serieName;
	}

	public void setSerieName(String serieName) {
		this.serieName = serieName;
	}

	/**
	 * Parsing is left to Piping with this class as the target type. The toString here is not
	 * Piping output, so its text cannot be fed back in.
	 */
	public static RecordActivity deserialize(String json) {
		return Piping.deserialize(json, RecordActivity.class);
	}

}
