package com.talvazo.hedgefund.logging;

import java.util.logging.Logger;

/**
 * The library's log lines, written through java.util.logging at the level each call names.
 */
public class Watchr {

    private static final Logger logger = Logger.getLogger("com.talvazo.hedgefund");

    public static void info(String message) {
        logger.info(message);
    }

    public static void finer(String message) {
        logger.finer(message);
    }

    public static void finest(String message) {
        logger.finest(message);
    }

    public static void severe(String message) {
        logger.severe(message);
    }
}
