/*
 * Keys a response by the activity's series name and datum timing, joined by a tilde.
 */
package com.talvazo.hedgefund.event;

import java.io.Serializable;

public class LookupResponse implements Serializable {
 
	
	public static  String getKey(RecordActivity activity)
	{
		String s = "";
		s += activity.getSerieName();
		s += "~" + activity.getDatumTiming();
		return s;
	}
	
	
}
