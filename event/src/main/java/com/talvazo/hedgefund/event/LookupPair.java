/*
 * Joins the two series names with a hyphen, so argument order matters.
 */
package com.talvazo.hedgefund.event;

public class LookupPair {
	
	public static String getKey(RecordActivity act1, RecordActivity act2)
	{
		return (act1.getSerieName() + "-" + act2.getSerieName());
	}

}
