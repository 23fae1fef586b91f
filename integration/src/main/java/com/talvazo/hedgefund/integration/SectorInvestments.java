/*
 * Maps each SectorName to its index, ETF and futures tickers through fixed if-chains, one chain
 * per ticker kind. The no-argument overloads walk getSectorNames and concatenate the per-sector
 * lists in that order. Nothing removes repeats: SPX is listed under both SNP and COMMODITY_ECONOMY
 * for indexes. Every call builds a new ArrayList, so callers may change the result without
 * touching later calls.
 */
package com.talvazo.hedgefund.integration;

import java.util.ArrayList;
import java.util.List;

public class SectorInvestments {

	/**
	 * This order is the order of the concatenated lists that getIndexNames(), getStockNames() and
	 * getFutureNames() return.
	 */
	public static List<SectorName> getSectorNames(){
		List<SectorName> names=new ArrayList<SectorName>();
		names.add(SectorName.SNP);
		names.add(SectorName.RUSSELL);
		names.add(SectorName.NASDAQ);
		names.add(SectorName.DOWJONES);
		names.add(SectorName.GOLDSILVER);
		names.add(SectorName.OILGAS);
		names.add(SectorName.COMMODITY_ECONOMY);
		names.add(SectorName.CURRENCY);
		return names;
	}
	
	/**
	 * Traced sector by sector, the result is SPX, RUT, NQ, INDU, XAU, GSCI, SPX, DX: eight
	 * entries, with SPX appearing twice.
	 */
	public static List<TickerName> getIndexNames(){
		List<TickerName> names=new ArrayList<TickerName>();
		for (SectorName sectorName:getSectorNames()){
			names.addAll(getIndexNames(sectorName));
		}
		return names;
	}
	
	/**
	 * The checks are independent ifs, but an enum value matches exactly one of them, so each
	 * sector adds exactly one ticker. A null sectorName throws NullPointerException at the first
	 * equals.
	 */
	public static List<TickerName> getIndexNames(SectorName sectorName){
		List<TickerName> names=new ArrayList<TickerName>();

		if (sectorName.equals(SectorName.SNP)){	
			names.add(TickerName.SPX);
		}
		
		if (sectorName.equals(SectorName.RUSSELL)){
			names.add(TickerName.RUT);
		}
		
		if (sectorName.equals(SectorName.NASDAQ)){
			names.add(TickerName.NQ);
		}
		
		if (sectorName.equals(SectorName.DOWJONES)){
			names.add(TickerName.INDU);
		}

		if (sectorName.equals(SectorName.GOLDSILVER)){
			names.add(TickerName.XAU);
		}
		
		if (sectorName.equals(SectorName.OILGAS)){
			names.add(TickerName.GSCI);
		}
		
		if (sectorName.equals(SectorName.COMMODITY_ECONOMY)){
			names.add(TickerName.SPX);
		}
		
		if (sectorName.equals(SectorName.CURRENCY)){
			names.add(TickerName.DX);
		}					
		
		return names;
	}
	
	/**
	 * Adds 5 + 3 + 3 + 5 + 6 + 4 + 2 + 11 per sector, giving 39 tickers with no repeats.
	 */
	public static List<TickerName> getStockNames(){
		List<TickerName> stockNames=new ArrayList<TickerName>();
		for (SectorName sectorName:getSectorNames()){
			stockNames.addAll(getStockNames(sectorName));
		}
		return stockNames;
	}
		
	/**
	 * Returns the ETF tickers for one sector, in the listed order. A null sectorName throws
	 * NullPointerException, as in getIndexNames.
	 */
	public static List<TickerName> getStockNames(SectorName sectorName){
		List<TickerName> invNames=new ArrayList<TickerName>();

		if (sectorName.equals(SectorName.SNP)){		
			invNames.add(TickerName.SPY);
			invNames.add(TickerName.UPRO);
			invNames.add(TickerName.SPXU);			
			invNames.add(TickerName.UMDD);			
			invNames.add(TickerName.SMDD);			
		}
		
		if (sectorName.equals(SectorName.RUSSELL)){		
			invNames.add(TickerName.IWM);
			invNames.add(TickerName.URTY);
			invNames.add(TickerName.SRTY);
		}
		
		if (sectorName.equals(SectorName.NASDAQ)){		
			invNames.add(TickerName.QQQ);
			invNames.add(TickerName.TQQQ);
			invNames.add(TickerName.SQQQ);			
		}
		
		if (sectorName.equals(SectorName.DOWJONES)){		
			invNames.add(TickerName.DIA);
			invNames.add(TickerName.UDOW);
			invNames.add(TickerName.SDOW);
			invNames.add(TickerName.FINU);
			invNames.add(TickerName.FINZ);
		}

		if (sectorName.equals(SectorName.GOLDSILVER)){
			invNames.add(TickerName.GLD);
			invNames.add(TickerName.SLV);
			invNames.add(TickerName.UGLD);
			invNames.add(TickerName.DGLD);
			invNames.add(TickerName.USLV);
			invNames.add(TickerName.DSLV);
		}
		
		if (sectorName.equals(SectorName.OILGAS)){
			invNames.add(TickerName.USO);
			invNames.add(TickerName.UNG);
			invNames.add(TickerName.UGAZ);
			invNames.add(TickerName.DGAZ);
		}
		
		if (sectorName.equals(SectorName.COMMODITY_ECONOMY)){	
			invNames.add(TickerName.EWA);
			invNames.add(TickerName.EWC);
		}
		
		if (sectorName.equals(SectorName.CURRENCY)){	
			invNames.add(TickerName.UUP);
			invNames.add(TickerName.USDU);
			invNames.add(TickerName.UDN);
			invNames.add(TickerName.EUFX);
			invNames.add(TickerName.ULE);
			invNames.add(TickerName.YCL);
			invNames.add(TickerName.CROC);
			invNames.add(TickerName.EUO);
			invNames.add(TickerName.YCS);
			invNames.add(TickerName.BZF);
			invNames.add(TickerName.CEW);
		}					

		return invNames;
	}
	
	/**
	 * OILGAS and COMMODITY_ECONOMY add nothing here. The combined list therefore has nine tickers:
	 * SPX, ES, TF, NQ, INDU, YM, GC, SI, USDX.
	 */
	public static List<TickerName> getFutureNames(){
		List<TickerName> names=new ArrayList<TickerName>();
		for (SectorName sectorName:getSectorNames()){
			names.addAll(getFutureNames(sectorName));
		}
		return names;
	}	
	
	public static List<TickerName> getFutureNames(SectorName sectorName){
		List<TickerName> names=new ArrayList<TickerName>();
		
		if (sectorName.equals(SectorName.SNP)){	
			names.add(TickerName.SPX);
			names.add(TickerName.ES);
		}
		
		if (sectorName.equals(SectorName.RUSSELL)){
			names.add(TickerName.TF);
		}
		
		if (sectorName.equals(SectorName.NASDAQ)){
			names.add(TickerName.NQ);
		}
		
		if (sectorName.equals(SectorName.DOWJONES)){
			names.add(TickerName.INDU);
			names.add(TickerName.YM);
		}

		if (sectorName.equals(SectorName.GOLDSILVER)){
			names.add(TickerName.GC);
			names.add(TickerName.SI);
		}
		
		// Both this branch and the COMMODITY_ECONOMY branch add nothing, so those sectors return
		// an empty list.
		if (sectorName.equals(SectorName.OILGAS)){

		}
		
		if (sectorName.equals(SectorName.COMMODITY_ECONOMY)){	
			
		}
		
		if (sectorName.equals(SectorName.CURRENCY)){	
			names.add(TickerName.USDX);			
		}					

		return names;
	}
}
