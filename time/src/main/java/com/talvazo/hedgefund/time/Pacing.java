/*
 * Provides blocking sleep helpers plus a throttle for historical queries. getSleepTime uses
 * DateTime.getElapsedStamps to return what remains of a 13000 ms gap since the last query.
 */
package com.talvazo.hedgefund.time;

public class Pacing {
	

	/**
	 * Interruption ends the sleep early and is swallowed; Thread.sleep clears the interrupt flag
	 * when it throws.
	 */
	public static void sleep(Long seconds) {
		try {
			Thread.sleep(seconds*1000);						
		} catch (InterruptedException e1) {}		
	}	
	
	public static void sleep(int seconds) {
		Pacing.sleep(new Long(seconds));		
	}	
	
	public static void sleepMillis(Long milliSeconds) {
		try {
			Thread.sleep(milliSeconds);						
		} catch (InterruptedException e1) {}	
	}	
	
	public static void sleepMillis(int milliSeconds) {
		Pacing.sleepMillis(new Long(milliSeconds));
	}	
	
	public static long getSleepTime(long lastHistQuery) {
		  long sleepTime=0;
		  long elapsed = DateTime.getElapsedStamps(lastHistQuery);
		  // For example, 4000 ms elapsed leaves 9000 ms, while 20000 ms elapsed clamps to 0.
		  sleepTime = 13000 - elapsed;
		  if (sleepTime<0) {
			  sleepTime=0;
		  }
			return sleepTime;
		}	
	
	
	public static  void paceHistoricalQuery(long lastHistQuery) {
		try {
			
			
			System.out.println("...pacing historical query: " + getSleepTime(lastHistQuery)/1000 + "s");
				// getSleepTime runs again here, so the sleep can be slightly shorter than the
				// printed value, which is truncated to whole seconds.
				Thread.sleep(getSleepTime(lastHistQuery));
		} catch (InterruptedException e) {

			e.printStackTrace();
		}		
	}		
	
	

}
