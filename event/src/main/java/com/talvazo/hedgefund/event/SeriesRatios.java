/*
 * Joins lists of series names or integer ratios into one separator-delimited string, and splits
 * such strings back, for classes that store lists as text.
 */
package com.talvazo.hedgefund.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeriesRatios implements Serializable {

	protected static String getConcatSeries(List<String> names, String listSeparator)
	{
		String s = "";
		int i = 0;
		for(String serieName : names)
		{
			if(i==0)
				s = serieName;
			else
				s = s + listSeparator + serieName;
			i ++;
		}
		return s;
	}
	protected static String getConcatRatios(List<Integer> ratios, String listSeparator)
	{
		String s = "";
		int i = 0;
		for(Integer ratio : ratios)
		{
			if(i==0)
				s = ratio.toString();
			else
				s = s + listSeparator + ratio.toString();
			i ++;
		}
		return s;
	}
	
	protected static List<String> getSeries(String names, String listSeparator) {
	    // split treats the separator as a regular expression and drops trailing empty parts. A
	    // null names value throws here, outside the try.
	    String[]  parts = names.split(listSeparator);
	    	List<String> series = new ArrayList<String>();
	    	try {
	    		for(String part : parts)
	    				series.add(part);
	    		}
	    	catch (Exception e)
	    	{
	    		series = new ArrayList<String>();
	    	}

	    return series;
	}
	
	protected static List<Double> getRatios(String ratioList, String listSeparator) {
	    // Example: "1 -2" becomes [1.0, -2.0]. One unparsable part, including the single empty
	    // part that an empty string yields, discards the whole list and returns it empty.
	    String[]  parts = ratioList.split(listSeparator);
	    
	    List<Double> ratios = new ArrayList<Double>();
	    try {
		    for(String part : parts)
		    	ratios.add(new Double( part ));
	    }
	    catch(NumberFormatException e)
	    {
	    	ratios = new ArrayList<Double>();
	    }
	    return ratios;
	}
	
}
