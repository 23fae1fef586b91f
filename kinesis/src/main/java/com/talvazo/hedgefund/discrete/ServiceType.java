package com.talvazo.hedgefund.discrete;

/**
 * Service whose data a stream carries; it names the streams, e.g. "TICKER-DEV".
 */
public enum ServiceType {
    TICKER,
}
