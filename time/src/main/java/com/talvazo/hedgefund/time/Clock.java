/*
 * A time source whose readings are interpreted in the unit it reports.
 */
package com.talvazo.hedgefund.time;

import java.util.concurrent.TimeUnit;

public interface Clock {
	public long getTime();
	public TimeUnit getTimeUnit();	


}
