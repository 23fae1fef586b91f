/*
 * Stores a set of investment keys and integer ratios as two strings joined by a separator, and
 * rebuilds the lists on demand through the SeriesRatios helpers. The composite divides whichever
 * of the first two ratios has the larger magnitude by the other one. isValid accepts only a
 * composite that is non-null, non-zero and not NaN.
 */
package com.talvazo.hedgefund.event;

import com.talvazo.hedgefund.util.Piping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvestmentRatios implements Serializable {

	 /**
	  * Applied at construction, and used as a regular expression when the stored strings are split
	  * back into lists.
	  */
	 private String 		listSeparator = " ";
	
	 private String  		investmentKeys;
	 private String  		investmentRatios;

	  public InvestmentRatios() {
	  }
	public InvestmentRatios(List<String> investmentKeys, List<Integer> investmentRatios) {
		
		this.investmentKeys = SeriesRatios.getConcatSeries(investmentKeys, listSeparator);
		this.investmentRatios = SeriesRatios.getConcatRatios(investmentRatios, listSeparator);
		
	}
	
	public List<String> getSeries() {
		return SeriesRatios.getSeries(getInvestmentKeys(), getListSeparator());
	}
	
	public List<Integer> getRatios()
	{
		List<Integer> ratios = new ArrayList<Integer>();
		// Ratios come back as doubles and intValue truncates them, so a stored "2.7" reads as 2.
		// An unparsable list yields an empty result.
		for(Double ratio : (SeriesRatios.getRatios(getInvestmentRatios(), getListSeparator()))) {
			ratios.add(ratio.intValue());
		}
		return ratios;
	}
	
	public Double getComposite() {
		Double composite = null;
		
		
		List<Integer> ratios = getRatios(); 
		
		  // With fewer than two ratios, get throws and the catch leaves composite null. Example:
		  // [2, -3] takes the else branch and gives -3 / 2 = -1.5, while [0, 0] gives 0 / 0 = NaN.
		  try {
			  	// invert the spread if necessary to deal with -ve numbers
				if (Math.abs(getZero(ratios)) > Math.abs(getOne(ratios)))
					composite = getZero(ratios) / getOne(ratios);
				else
					composite = getOne(ratios) / getZero(ratios);
		  }catch(Exception e) {
				}
		  
		return composite;
	}
	
	public Boolean isValid() {
		boolean valid = false;
		Double composite = getComposite();
		if (composite != null)
			if (Double.compare(composite, 0) != 0 && !composite.isNaN())
				valid = true;
		return valid;
	}
	
	private double getZero(List<Integer> ratios) {
		return ratios.get(0).doubleValue();
	}
	private double getOne(List<Integer> ratios) {
		return ratios.get(1).doubleValue();
	}
	
	public static InvestmentRatios deserialize(String item) {
		return Piping.deserialize(item, InvestmentRatios.class);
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
	public String getInvestmentKeys() {
		return investmentKeys;
	}
	public void setInvestmentKeys(String investmentKeys) {
		this.investmentKeys = investmentKeys;
	}
	public String getInvestmentRatios() {
		return investmentRatios;
	}
	public void setInvestmentRatios(String investmentRatios) {
		this.investmentRatios = investmentRatios;
	}
//************************************************
// special for strings, constructs, and pretty print 
//************************************************
@Override
public String toString()
{
	return Piping.serialize(this);
}
	  
}
