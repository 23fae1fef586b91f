/*
 * Checks strike selection around a spot price: out-of-the-money and in-the-money strikes for calls
 * and puts, the strike step per ticker, and the strike a count of steps below or above, given
 * either a ticker and type or an InvOption.
 */
package com.talvazo.hedgefund.integration;

import static org.junit.jupiter.api.Assertions.*;

import com.talvazo.hedgefund.discrete.InvType;
import com.talvazo.hedgefund.investment.InvOption;

import org.junit.jupiter.api.Test;

public class StrikePriceTest {

	@Test
	public void picksStrikesByTicker() {
		// SPX moves in steps of 5: from 2103.7 one step out of the money is 2110 for a call and
		// 2095 for a put, and the in-the-money futures cases mirror these.
		assertEquals(2110, StrikePrice.getOTMstrike("SPX", InvType.CALL, 2103.7, 1));
		assertEquals(2095, StrikePrice.getOTMstrike("SPX", InvType.PUT, 2103.7, 1));
		assertEquals(2095, StrikePrice.getITMstrike("ES", InvType.FUTURECALL, 2103.7, 1));
		assertEquals(2110, StrikePrice.getITMstrike("ES", InvType.FUTUREPUT, 2103.7, 1));
		// At zero steps an exact strike of 2100 is its own lower strike, while the higher one is
		// the next strike up, 2105.
		assertEquals(2100, StrikePrice.getLowerLow("SPX", 2100, 0));
		assertEquals(2105, StrikePrice.getHigherHigh("SPX", 2100, 0));
	}

	@Test
	public void picksStrikesByOption() {
		InvOption option = new InvOption();
		option.ticker = "SPY";
		option.invType = InvType.PUT;
		// SPY moves in steps of 0.5 and QQQ in steps of 5.0.
		assertEquals(0.5, StrikePrice.getOptionStrikeIncrement(option));
		assertEquals(5.0, StrikePrice.getOptionStrikeIncrement("QQQ"));
		// A SPY put at 210.3: one step out is 209.5 (210.0 less 0.5), and one step in is 211
		// (210.5 plus 0.5).
		assertEquals(209.5, StrikePrice.getOTMstrike(option, 210.3, 1));
		assertEquals(211, StrikePrice.getITMstrike(option, 210.3, 1));
		assertEquals(209.5, StrikePrice.getLowerLow(option, 210.3, 1));
		assertEquals(211, StrikePrice.getHigherHigh(option, 210.3, 1));
	}

	@Test
	public void rejectsATypeThatIsNotAnOption() {
		// Types without strikes are expected to fail with NullPointerException.
		assertThrows(NullPointerException.class, () -> StrikePrice.getOTMstrike("SPX", InvType.STOCK, 2100, 1));
		assertThrows(NullPointerException.class, () -> StrikePrice.getITMstrike("SPX", InvType.INDEX, 2100, 1));
	}
}
