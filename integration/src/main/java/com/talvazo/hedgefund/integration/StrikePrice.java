/*
 * Picks option strikes on a per-ticker grid of strike increments. The lower strike is the
 * truncated count of increments in the price, minus buffer. The higher strike is that count plus
 * one plus buffer, so it lies strictly above the price. OTM uses the higher strike for calls and
 * the lower for puts; ITM reverses this. Example for SPX at 2163.7 with step 5: 2163.7/5 = 432.74,
 * which truncates to 432. With buffer 0 that gives 2160 lower and 2165 higher; with buffer 1, 2155
 * and 2170.
 */
package com.talvazo.hedgefund.integration;

import com.talvazo.hedgefund.discrete.InvType;
import com.talvazo.hedgefund.investment.InvOption;
import com.talvazo.hedgefund.investment.Investment;

public class StrikePrice {

	public static double getOTMstrike(InvOption option, double underPrice, int buffer){
		return getOTMstrike(option.ticker, option.invType, underPrice, buffer);
	}
	
	/**
	 * An InvType other than the four call and put kinds leaves strike null, and unboxing it into
	 * the double return throws NullPointerException.
	 */
	public static double getOTMstrike(String ticker, InvType invType, double underPrice, int buffer){
		Double strike=null;
		if (invType.equals(InvType.CALL)||invType.equals(InvType.FUTURECALL)){
			strike=getHigherStrikePrice(ticker, underPrice, buffer);
		}
		if (invType.equals(InvType.PUT)||invType.equals(InvType.FUTUREPUT)){
			strike=getLowerStrikePrice(ticker, underPrice, buffer);
		}
		return strike;		
	}	
	
	public static double getITMstrike(InvOption option, double underPrice, int buffer){
		return getITMstrike(option.ticker, option.invType, underPrice, buffer);
	}

	public static double getITMstrike(String ticker, InvType invType, double underPrice, int buffer){
		Double strike=null;
		if (invType.equals(InvType.CALL)||invType.equals(InvType.FUTURECALL)){	
			strike=getLowerStrikePrice(ticker, underPrice, buffer);
		}
		if (invType.equals(InvType.PUT)||invType.equals(InvType.FUTUREPUT)){
			strike=getHigherStrikePrice(ticker, underPrice, buffer);
		}
		return strike;		
	}	
	
	private static double getLowerStrikePrice(Investment underInv, double price, int buffer){
		return getLowerStrikePrice(underInv.ticker, price, buffer);
	}
	
	/**
	 * intValue truncates toward zero, so a price already on the grid returns itself when buffer is
	 * 0: 2160/5 = 432 gives 2160.
	 */
	private static double getLowerStrikePrice(String ticker, double price, int buffer){
		Double numIncrements=price/getOptionStrikeIncrement(ticker);
		return (numIncrements.intValue()-buffer)*getOptionStrikeIncrement(ticker);
	}
	
	public static double getLowerLow(Investment underInv, double price, int buffer){
		return getLowerLow(underInv.ticker, price, buffer);
	}
	
	public static double getLowerLow(String ticker, double price, int buffer){
		return getLowerStrikePrice(ticker, price, buffer);
	}

	public static double getHigherHigh(Investment underInv, double price, int buffer){
		return getHigherHigh(underInv.ticker, price, buffer);
	}
	
	public static double getHigherHigh(String ticker, double price, int buffer){
		return getHigherStrikePrice(ticker, price, buffer);
	}
	
	private static double getHigherStrikePrice(Investment underInv, double price, int buffer){
		return getHigherStrikePrice(underInv.ticker, price, buffer);
	}
	
	/**
	 * The +1 keeps this strike above the price even when the price is on the grid: 2160 gives
	 * 2165.
	 */
	private static double getHigherStrikePrice(String ticker, double price, int buffer){
		Double numIncrements=price/getOptionStrikeIncrement(ticker);
		return (numIncrements.intValue()+1+buffer)*getOptionStrikeIncrement(ticker);
	}
	
	public static Double getOptionStrikeIncrement(Investment underInv){
		return getOptionStrikeIncrement(underInv.ticker);
	}
	
	/**
	 * Unlisted tickers fall back to 5, so the SPX and ES lines match the default. For SPY,
	 * 217.3/0.5 = 434.6 gives a lower strike of 217.0 and a higher strike of 217.5.
	 */
	public static Double getOptionStrikeIncrement(String ticker){
		Double increment=5d;

		if (ticker.equals("SPX")) increment=5d;
		if (ticker.equals("SPY")) increment=.5d;

		// E-Mini
		if (ticker.equals("ES")) increment=5d;
		
		return increment;
	}
}
