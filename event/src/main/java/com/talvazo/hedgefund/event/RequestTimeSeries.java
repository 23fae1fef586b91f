package com.talvazo.hedgefund.event;

import com.talvazo.hedgefund.discrete.ColumnName;
import com.talvazo.hedgefund.util.Piping;

import java.io.Serializable;
import java.util.List;

// combo of series names and ratios like in hedge spread, to be used by historian and algo
public class RequestTimeSeries implements Serializable {

	 /**
	  * Series names and ratios are joined with this separator. A name that contains the separator
	  * splits into several names when read back.
	  */
	 private String listSeparator = " ";

	  // multiple series names for arbitrage
	  private String  serieNames;
	  
	  //how to group
	  private String  ratios;
	  
	  // which value to access
	  private ColumnName    columnName;

	  // bar size in seconds
	  private Long barSizeSec;
	  
	  // result is time series coalesced by a bar
	  private WhenAt 		when;
	  
	  private boolean groupBy;
	  private boolean fill; // for series!
	  // if fill is set
	  private String fillValue;
	
	public RequestTimeSeries() {
	}

	/**
	 * A single series gets the ratio string "1.0", which getRatios reads back as [1.0].
	 */
	public RequestTimeSeries(String serieName, ColumnName columnName,
			Long barSizeSec, WhenAt when)
	{
		this.serieNames = serieName;
		this.ratios = Double.toString(1);	
		
		this.columnName			= columnName;
		this.barSizeSec 		= barSizeSec;
		this.when 				= when;
		
		// groupBy must be set before setFill(), which reads it. This order yields fill true and
		// fillValue "null" as a string.
		this.groupBy 			= true;

		// now ALWAYS true so code can be cleaned up
		setFill();
	}
	
	 public RequestTimeSeries(List<String> serieNames, List<Integer> ratios, ColumnName columnName,
			 Long barSizeSec, WhenAt when)
	 {
		 // combination of pairing static methods will be useful for other things like pairing, too
		 this.serieNames   = SeriesRatios.getConcatSeries(serieNames, listSeparator);
		 this.ratios       = SeriesRatios.getConcatRatios(ratios, listSeparator);
		
		 this.columnName                 = columnName;
		 this.barSizeSec         = barSizeSec;
		 this.when        = when;
		 
		 this.groupBy = true;
		 // now ALWAYS true so code can be cleaned up
		 setFill();
	 }
	
	 public List<String> getSeries() {
		 return SeriesRatios.getSeries(getSerieNames(), getListSeparator());
	 }
	 
	 public List<Double> getRatios()
	 {
		 return SeriesRatios.getRatios(ratios, getListSeparator());
	 }
	 /**
	  * fill is derived from groupBy only at the moment this runs. A later setGroupBy does not
	  * update fill or fillValue.
	  */
	 private void setFill()
	 {
		if(isGroupBy()) {
			setFill(true);
			setFillValue("null"); //FUDGE
		}
		else {
			setFill(false);
		}
	 }
		
		@Override
		public String toString()
		{
			return Piping.serialize(this);
		}
	//***********************************************
	// boilerplate getters and setters
	//***********************************************
	public String getListSeparator() {
		return listSeparator;
	}
	
	public void setListSeparator(String listSeparator) {
		this.listSeparator = listSeparator;
	}
	
	public String getSerieNames() {
		return serieNames;
	}
	
	public void setSerieNames(String serieNames) {
		this.serieNames = serieNames;
	}
	
	public void setRatios(String ratios) {
		this.ratios = ratios;
	}
	
	public ColumnName getColumnName() {
		return columnName;
	}
	
	public void setColumnName(ColumnName columnName) {
		this.columnName = columnName;
	}
	
	public Long getBarSizeSec() {
		return barSizeSec;
	}
	
	public void setBarSizeSec(Long barSizeSec) {
		this.barSizeSec = barSizeSec;
	}
	
	public WhenAt getWhen() {
		return when;
	}
	public void setWhen(WhenAt when) {
		this.when = when;
	}
	
	public boolean isGroupBy() {
		return groupBy;
	}
	
	public void setGroupBy(boolean groupBy) {
			this.groupBy = groupBy;
	}
	
	public boolean isFill() {
		return fill;
	}
	
	public String getFillValue() {
		return fillValue;
	}
	
	public void setFillValue(String fillValue) {
		this.fillValue = fillValue;
	}
	
	public void setFill(boolean fill) {
		this.fill = fill;
	}

}
