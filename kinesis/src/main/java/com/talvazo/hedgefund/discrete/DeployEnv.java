package com.talvazo.hedgefund.discrete;

/**
 * Environment the library is deployed in; it names the streams, e.g. "TICKER-DEV".
 */
public enum DeployEnv {
    DEV,
}
