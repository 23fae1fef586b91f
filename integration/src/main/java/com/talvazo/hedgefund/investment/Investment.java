package com.talvazo.hedgefund.investment;

import com.talvazo.hedgefund.discrete.InvType;

/**
 * An investment named by its ticker and kind.
 */
public class Investment {

	public String 		ticker;
	public InvType 		invType;

}
