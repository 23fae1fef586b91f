/*
 * Holds one series' statistics for a sector over a time window as a serializable value object. The
 * constructor turns the sector and window from text into their typed forms. The setters take those
 * typed values directly. toString hands the whole object to Piping.serialize.
 */
package com.talvazo.hedgefund.event;

import com.talvazo.hedgefund.integration.SectorName;
import com.talvazo.hedgefund.util.Piping;

import java.io.Serializable;

public class StatActivity implements Serializable {

	private String serieName;
	private SectorName sectorName;
	private Long windowSec;
	private Double lastValue;
	private Double valueSum;
	private Integer count;
	private Double mean;
	private Double variance;
	private Double deviation;
	private Double zScoe;
	private Boolean topK;

	/**
	 * Only sectorName and windowSec are converted here, so a bad value for either fails at
	 * construction. The other values are stored as given, with no check that count, sum and mean
	 * agree.
	 */
	public StatActivity (String serieName, String sectorName, String windowSec,
			Double lastValue, Double valueSum, Integer count, Double mean, Double variance, Double deviation, Double zScoe, Boolean topK) {
		
		this.serieName=serieName;
		// The sector text must be accepted by SectorName.valueOf, and whatever that lookup rejects
		// stops the constructor.
		this.sectorName=SectorName.valueOf(sectorName);
		// new Long parses a decimal string, so "300" becomes 300. A null, "" or "5m" throws
		// NumberFormatException.
		this.windowSec=new Long(windowSec);
		this.lastValue=lastValue;
		this.valueSum=valueSum;
		this.count=count;
		this.mean=mean;
		this.variance=variance;
		this.deviation=deviation;
		this.zScoe=zScoe;
		this.topK=topK;
	}

	public String getSerieName() {
		return serieName;
	}

	public void setSerieName(String serieName) {
		this.serieName = serieName;
	}

	public SectorName getSectorName() {
		return sectorName;
	}

	public void setSectorName(SectorName sectorName) {
		this.sectorName = sectorName;
	}


	public Long getWindowSec() {
		return windowSec;
	}

	public void setWindowSec(Long windowSec) {
		this.windowSec = windowSec;
	}

	public Double getLastValue() {
		return lastValue;
	}

	public void setLastValue(Double lastValue) {
		this.lastValue = lastValue;
	}

	public Double getValueSum() {
		return valueSum;
	}

	public void setValueSum(Double valueSum) {
		this.valueSum = valueSum;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Double getMean() {
		return mean;
	}

	public void setMean(Double mean) {
		this.mean = mean;
	}

	public Double getVariance() {
		return variance;
	}

	public void setVariance(Double variance) {
		this.variance = variance;
	}

	public Double getDeviation() {
		return deviation;
	}

	public void setDeviation(Double deviation) {
		this.deviation = deviation;
	}

	public Double getzScoe() {
		return zScoe;
	}

	public void setzScoe(Double zScoe) {
		this.zScoe = zScoe;
	}

	public Boolean getTopK() {
		return topK;
	}

	public void setTopK(Boolean topK) {
		this.topK = topK;
	}

	/**
	 * The text form is whatever Piping.serialize produces for this whole object, not a hand-built
	 * list of fields.
	 */
	public String toString() {
		return Piping.serialize(this);
	}

}
