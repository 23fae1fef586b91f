/*
 * Converts between date-time text, epoch milliseconds and calendar positions using java.util
 * Calendar and SimpleDateFormat. Many public methods parse text with the private getDate helper,
 * which raises IllegalArgumentException on a pattern mismatch. They then adjust a Calendar bound
 * to the given zone and render the result through getDateTimeFromTimestamp. In the Calendar-based
 * methods a failure is printed and swallowed, leaving the calendar null, so the final step throws
 * NullPointerException instead. The elapsed-day methods compare wall-clock stamps from
 * getDateStamp rather than raw epoch values.
 */
package com.talvazo.hedgefund.time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTime {

	
	
	/**
	 * Used by the no-argument getToday(); the fields are not final, so reassigning them changes
	 * that result for every caller.
	 */
	public static String defaultFormat="yyyy-MM-dd HH:mm:ss";
	public static String defaultTimeZone= "UTC";

	/**
	 * These fixed conversions give 1000, 60000, 3600000 and 86400000 ms; a day here is always 24
	 * hours, with no daylight-saving adjustment.
	 */
	private static long secondInMillis = 1000;
	private static long minuteInMillis = secondInMillis * 60;
	private static long hourInMillis = minuteInMillis* 60;
	private static long dayInMillis = hourInMillis * 24;	
	
	
	/**
	 * Shifts a date by whole calendar days in the given zone and returns it in the same format.
	 * Calendar.add moves the day field, so across a daylight-saving change the wall-clock time is
	 * kept rather than a fixed 24 hours. A delta of -1 from the first of a month lands on the
	 * previous month's last day.
	 */
	public static String getDatePlusMinus(String date, String format, String timeZone, int daysDelta) {
		Calendar c = null;
		try {
			Date convertedDate = DateTime.getDate(date, format, timeZone);

			c = Calendar.getInstance(); 
			// Setting the zone makes the field arithmetic follow that zone's wall clock; an
			// unknown zone ID falls back to GMT, as TimeZone.getTimeZone does.
			c.setTimeZone(TimeZone.getTimeZone(timeZone));
			c.setTime(convertedDate); 
			c.add(Calendar.DATE, daysDelta);

		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		// If parsing failed, c is still null here and this line throws NullPointerException
		// instead of returning.
		return getDateTimeFromTimestamp(c.getTimeInMillis(),format,timeZone);
	}	

	/**
	 * Builds a zone-bound parser and hands off to getConvertedDate, so a mismatch surfaces as
	 * IllegalArgumentException rather than a null result.
	 */
	private static Date getDate(String date, String format, String timeZone) {
		SimpleDateFormat dateFormat = null;
		
		try {
			dateFormat = new SimpleDateFormat(format);
			dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));		
		}
		catch(Exception e) {
			e.printStackTrace();
		}		
		
		// If the pattern itself was rejected, dateFormat is still null and the parse call throws
		// NullPointerException.
		return DateTime.getConvertedDate(date, dateFormat);
	}
	
	
	/**
	 * Throws an IllegalArgumentException when the text does not match the pattern.
	 */
	private static Date getConvertedDate(String date, SimpleDateFormat dateFormat) {
		Date convertedDate = null;
			try {
				convertedDate = dateFormat.parse(date);
			} catch (ParseException e) {
				throw new IllegalArgumentException("Unparsable date: " + date, e);
			}
		return convertedDate;
	}

	
	
	
	/**
	 * Moves a timestamp by an exact number of seconds, independent of calendar rules. For example,
	 * 90 seconds adds 90000 ms to the epoch value, which is then reformatted in the same pattern
	 * and zone.
	 */
	public static String getTimePlusMinus(String dateTime, String format, String zone, long deltaSeconds) {
			// newStamp stays null when dateTime does not parse, and formatting it then throws
			Long  newStamp=null, oldStamp=null;
			try {
				oldStamp = DateTime.getTimeMilisecondsDate(dateTime, format, zone);
				newStamp = oldStamp + deltaSeconds*secondInMillis;
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			
			// Return new Date & Time
			return DateTime.getDateTimeFromTimestamp(newStamp,format, zone);
			
	}
	
	
	
	/**
	 * Formats epoch milliseconds: DateFormat.format(Object) accepts the Long as a Number, and a
	 * null argument makes it throw IllegalArgumentException.
	 */
	public static String  getDateTimeFromTimestamp(Long timeStamp, String format, String zone) {

		SimpleDateFormat sdf = null;
		TimeZone tz=null;
		try {
			sdf = new SimpleDateFormat(format);
				tz = TimeZone.getTimeZone(zone);
				sdf.setTimeZone(tz);		
		}
		catch(Exception e) {
				e.printStackTrace();
		}					
	
		return sdf.format(timeStamp);
	}
	
	
	
	/**
	 * Moves to day 1 at 00:00:00 of the date's month in the zone, parsing with one pattern and
	 * printing with another. Milliseconds keep whatever the parse produced, which is zero when the
	 * input pattern has no millisecond field.
	 */
	public static String getMonthStart(String date, String formatInput, String formatOutput, String timeZone) {
		Calendar c = null;
		try {
			Date convertedDate = DateTime.getDate(date, formatInput, timeZone);

			c = Calendar.getInstance(); 
			c.setTimeZone(TimeZone.getTimeZone(timeZone));
			c.setTime(convertedDate); 
			c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
			c.set(Calendar.HOUR_OF_DAY, c.getActualMinimum(Calendar.HOUR_OF_DAY));
			c.set(Calendar.MINUTE, c.getActualMinimum(Calendar.MINUTE));
			c.set(Calendar.SECOND, c.getActualMinimum(Calendar.SECOND));			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return getDateTimeFromTimestamp(c.getTimeInMillis(),formatOutput,timeZone);
		
	}
	
	/**
	 * Reinterprets text from one pattern and zone into another. The instant is unchanged and only
	 * its rendering moves, so noon in UTC printed for a zone at UTC+2 reads 14:00.
	 */
	public static String getConvertedDate(String date, String formatInput, String timeZoneInput, 
				String formatOutput, String timeZoneOutput) { 
		Calendar c = null;
		try {
			Date convertedDate = DateTime.getDate(date, formatInput, timeZoneInput);

			c = Calendar.getInstance(); 
			c.setTimeZone(TimeZone.getTimeZone(timeZoneInput));
			c.setTime(convertedDate); 
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return getDateTimeFromTimestamp(c.getTimeInMillis(),formatOutput,timeZoneOutput);
		
	}	

	/**
	 * Each field takes its actual maximum, so the day becomes 28, 29, 30 or 31 as the month
	 * requires and the time becomes 23:59:59; milliseconds are left as parsed.
	 */
	public static String getMonthEnd(String date, String formatInput, String formatOutput, String timeZone) {
		Calendar c = null;
		try {
			Date convertedDate = DateTime.getDate(date, formatInput, timeZone);

			c = Calendar.getInstance(); 
			c.setTimeZone(TimeZone.getTimeZone(timeZone));
			c.setTime(convertedDate); 
			c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
			c.set(Calendar.HOUR_OF_DAY, c.getActualMaximum(Calendar.HOUR_OF_DAY));
			c.set(Calendar.MINUTE, c.getActualMaximum(Calendar.MINUTE));
			c.set(Calendar.SECOND, c.getActualMaximum(Calendar.SECOND));			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return getDateTimeFromTimestamp(c.getTimeInMillis(),formatOutput,timeZone);
		
	}

	/**
	 * Works like getMonthStart but keeps the day, setting only the hour, minute and second to
	 * zero.
	 */
	public static String getDayStart(String date, String formatInput, String formatOutput, String timeZone) {
		Calendar c = null;
		try {
			Date convertedDate = DateTime.getDate(date, formatInput, timeZone);

			c = Calendar.getInstance(); 
			c.setTimeZone(TimeZone.getTimeZone(timeZone));
			c.setTime(convertedDate); 
			c.set(Calendar.HOUR_OF_DAY, c.getActualMinimum(Calendar.HOUR_OF_DAY));
			c.set(Calendar.MINUTE, c.getActualMinimum(Calendar.MINUTE));
			c.set(Calendar.SECOND, c.getActualMinimum(Calendar.SECOND));			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return getDateTimeFromTimestamp(c.getTimeInMillis(),formatOutput,timeZone);
		
	}
	
	/**
	 * Sets the time to 23:59:59 of the same day in the zone; milliseconds are left as parsed.
	 */
	public static String getDayEnd(String date, String formatInput, String formatOutput, String timeZone) {
		Calendar c = null;
		try {
			Date convertedDate = DateTime.getDate(date, formatInput, timeZone);

			c = Calendar.getInstance(); 
			c.setTimeZone(TimeZone.getTimeZone(timeZone));
			c.setTime(convertedDate); 
			c.set(Calendar.HOUR_OF_DAY, c.getActualMaximum(Calendar.HOUR_OF_DAY));
			c.set(Calendar.MINUTE, c.getActualMaximum(Calendar.MINUTE));
			c.set(Calendar.SECOND, c.getActualMaximum(Calendar.SECOND));			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return getDateTimeFromTimestamp(c.getTimeInMillis(),formatOutput,timeZone);
		
	}
	

	public static String getToday() {
		return getToday(defaultFormat,defaultTimeZone);
	}
	
	/**
	 * Formats the current instant; the zone changes only how it is printed, not the instant
	 * itself.
	 */
	public static String getToday(String format, String timeZone) {
		Date today=null;
		SimpleDateFormat sdf=null;
		try {
			today = new Date();
			sdf = new SimpleDateFormat(format);
			TimeZone tz = TimeZone.getTimeZone(timeZone);		
			sdf.setTimeZone(tz);		
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return sdf.format(today);
	}
	
	
	
	
	/**
	 * Returns null instead of throwing when the text does not match the pattern, so callers that
	 * unbox the result must check for it.
	 */
	public static Long getTimeMilisecondsDate(String dateTime, String format, String zone) {
		Long mili=null;
		try {
		    SimpleDateFormat f = new SimpleDateFormat(format);
		    f.setTimeZone(TimeZone.getTimeZone(zone));
			Date d = f.parse(dateTime);
			mili = d.getTime();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return mili;
	}	
	
	
	/**
	 * Parsing uses the JVM default zone. Day names are formatted in English and matched against
	 * English names.
	 */
	public static boolean isWeekDay(String dateString, String format) {
		// Stays false when parsing fails, so unparsable text is reported as not a weekday. An
		// invalid pattern throws IllegalArgumentException, which is not caught here.
		boolean weekday=false;
		try {
		    DateFormat existingFormat = new SimpleDateFormat(format);
		    Date date = existingFormat.parse(dateString);
		    SimpleDateFormat getDayOfWeekFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
		    String day  = getDayOfWeekFormat.format(date);
		    if (day.equals("Monday") || day.equals("Tuesday") || day.equals("Wednesday") || day.equals("Thursday") || day.equals("Friday")) {
		    	weekday=true;
		    } 
		}
		catch(ParseException e) {
			e.printStackTrace();
		}
		return weekday;
	}	
	
	/**
	 * Reads the current time through a fresh Calendar and returns it as epoch milliseconds.
	 */
	public static Long getTimeMilisecondsNow() {
		long timeStamp = 0;
		try {
			Calendar calendar = Calendar.getInstance();
			timeStamp = calendar.getTimeInMillis();
			
		} catch (Exception e) {			
			
		}
		return timeStamp;
	}
	
	/**
	 * Milliseconds since oldStamp; the value is negative when oldStamp lies in the future.
	 */
	public static Long getElapsedStamps(long oldStamp) {
		long elapsed = 0;
		try {
			elapsed =  getTimeMilisecondsNow() - oldStamp;
		} 
		catch (Exception e) {			
			e.printStackTrace();
		}
		return elapsed;		
	}
	
	
	
	/**
	 * Counts whole days from date1 to date2 using wall-clock stamps. The division truncates toward
	 * zero, so 36 hours counts as 1 and a date2 earlier than date1 gives a negative count. A parse
	 * failure leaves elapsed null, and the final intValue then throws NullPointerException.
	 */
	public static Integer getElapsedDays(String date1, String date2, String format, String timeZone) {
		Long elapsed =null;
		try {
		    Date d1 = DateTime.getDate(date1, format, timeZone);
		    Date d2 = DateTime.getDate(date2, format, timeZone);
		    
		    long m1 = getDateStamp(d1,  timeZone);
		    long m2 = getDateStamp(d2,  timeZone);
		    
		    long elapsedDays=(m2-m1)/dayInMillis;		    
		    elapsed = elapsedDays % dayInMillis;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return elapsed.intValue();
		
	}
	
	
	/**
	 * Gives the same count as the four-argument form, but each date may have its own input
	 * pattern.
	 */
	public static Integer getElapsedDays(String date1, String format1, String date2, String format2, String timeZone) {
		Long elapsed =null;
		try {
		    Date d1 = DateTime.getDate(date1, format1, timeZone);
		    Date d2 = DateTime.getDate(date2, format2, timeZone);
		    
		    long m1 = getDateStamp(d1,  timeZone);
		    long m2 = getDateStamp(d2,  timeZone);
		    
		    long elapsedDays=(m2-m1)/dayInMillis;
		    elapsed = elapsedDays % dayInMillis;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return elapsed.intValue();
		
	}	
	
	
	/**
	 * The wall-clock time in the zone, so a daylight-saving change inside a span does not cut a
	 * day from the elapsed-day counts.
	 */
	private static long getDateStamp(Date date, String timeZone) {
		
		long milli=0;
		try {
			  Calendar c = Calendar.getInstance(); 
			  c.setTimeZone(TimeZone.getTimeZone(timeZone));
			  c.setTime(date); 

			  // ZONE_OFFSET and DST_OFFSET are read for this particular instant, so stamps on
			  // either side of a daylight change carry different offsets.
			  milli = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);			
		}
		catch(Exception e) {
		  e.printStackTrace();	
		}
		return milli;
	}

	
	/**
	 * Returns Calendar.DAY_OF_WEEK evaluated in the given zone, where 1 is Sunday and 7 is
	 * Saturday.
	 */
	public static Integer getDayOfWeek(String date, String format, String timeZone) {
		Calendar c = null;
		try {
			Date convertedDate = DateTime.getDate(date, format, timeZone);

			c = Calendar.getInstance(); 
			c.setTimeZone(TimeZone.getTimeZone(timeZone));
			c.setTime(convertedDate); 
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return c.get(Calendar.DAY_OF_WEEK);
		
	}	
}
