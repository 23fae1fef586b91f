/*
 * Describes a time in one of three forms: a single millisecond stamp, a relative gap with an end
 * point, or explicit from and to date strings with a format and zone. The stamp getters turn the
 * date strings into milliseconds through DateTime, using the stored format and zone, so all of
 * these must be set first. toString writes flag-and-value pairs only for the forms that are
 * present.
 */
package com.talvazo.hedgefund.event;

import com.talvazo.hedgefund.time.DateTime;

import java.io.Serializable;

public class WhenAt implements Serializable {

	private Long timeInMsec = null;

	private String fromDate = null;
	private String toDate = null;
	private String dateFormat = null;
	private String timeZone = null;
	private String timeGap = null;
	private String endPoint = null;

	public WhenAt() {

	}

	public WhenAt(Long timeInMsec) {
		this.timeInMsec = timeInMsec;
	}

	/**
	 * In the gap form, format and zone take the DateTime defaults while fromDate and toDate stay
	 * null, so the range getters receive null dates.
	 */
	public WhenAt(String timeGap, String endPoint) {

		this.timeGap = timeGap;
		this.endPoint = endPoint;
		this.dateFormat = DateTime.defaultFormat;
		this.timeZone = DateTime.defaultTimeZone;
	}

	public WhenAt(String fromDate, String toDate, String dateFormat, String timeZone) {

		this.fromDate = fromDate;
		this.toDate = toDate;
		this.dateFormat = dateFormat;
		this.timeZone = timeZone;
	}

	/**
	 * This returns only the single-stamp field, which stays null for the other two forms.
	 */
	public Long getStamp() {
		return getTimeInMsec();
	}

	public Long getToStamp() {
		return DateTime.getTimeMilisecondsDate(getToDate(), getDateFormat(), getTimeZone());
	}

	public Long getFromStamp() {
		return DateTime.getTimeMilisecondsDate(getFromDate(), getDateFormat(), getTimeZone());
	}

	/**
	 * Any conversion failure is printed and gives null.
	 */
	public String getConvertedEndDate(String outputFormat) {

		String convertedDate = "";

		try {
			// The stored zone is passed as both source and target zone, so only the layout
			// changes. The zone name is then appended after a space.
			convertedDate = DateTime.getConvertedDate(getToDate(), getDateFormat(), getTimeZone(), outputFormat,
					getTimeZone());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return convertedDate + " " + getTimeZone();
	}

	public Long getTimeInMsec() {
		return timeInMsec;
	}

	public void setTimeInMsec(Long timeInMsec) {
		this.timeInMsec = timeInMsec;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * Callers, including toString, get the normalized gap rather than the raw stored text.
	 */
	public String getTimeGap() {
		return getAdjustedTimeGap(timeGap);
	}

	// normalizes a negative gap to "- " followed by the gap without spaces
	protected static String getAdjustedTimeGap(String gap) {
		String s = gap;
		// For example, "-1 d" becomes "- 1d". A lone "-" (length 1) and "5 d" (no leading minus)
		// pass through unchanged.
		if (gap != null && gap.length() > 1 && gap.charAt(0) == '-') {
			s = "- ";
			for (int i = 1; i < gap.length(); i++) {
				if (gap.charAt(i) != ' ') {
					s += gap.charAt(i);
				}
			}
		}

		return s;
	}

	public void setTimeGap(String timeGap) {
		this.timeGap = timeGap;
	}

	public String getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
	}

	public String toString() {

		String s = "";

		if (getTimeInMsec() != null) {
			s += "-timeInMsec " + getTimeInMsec() + " ";
		}

		if (getTimeGap() != null) {
			s += "-timeGap " + getTimeGap() + " ";
			s += "-endPoint " + getEndPoint() + " ";
		}
		// The date pair is printed only when toDate is set, so a fromDate without a toDate is left
		// out.
		if (getToDate() != null) {
			s += "-fromDate " + getFromDate() + " ";
			s += "-toDate " + getToDate() + " ";

		}
		// Format and zone are printed for either the gap form or the date form, but not for a bare
		// stamp.
		if (getTimeGap() != null || getToDate() != null) {
			s += "-dateFormat " + getDateFormat() + " ";
			s += "-timeZone " + getTimeZone() + " ";
		}

		return s;
	}
}
