/*
 * Builds one pair record from two activity records, taking its value from ratio weights and its
 * timestamp and metadata from the first record.
 */
package com.talvazo.hedgefund.event;

import java.util.List;

public class PairFactory {
    /**
     * ratios needs at least two entries; e.g. stored values 10 and 4 with ratios 1 and -2 give
     * 2.0.
     */
    public static RecordActivity get(RecordActivity recordActivity1, RecordActivity recordActivity2, 
    List<Integer> ratios, Long ratioTimeBasisWindow) {
        // Pair value is the ratio-weighted sum of both stored values
        Double pairValue = new Double(recordActivity1.getStoredValue()) * ratios.get(0) + 
                           new Double(recordActivity2.getStoredValue()) * ratios.get(1);
        String pairName = LookupPair.getKey(recordActivity1, recordActivity2);
        return new RecordActivity(pairValue, recordActivity1.getTimeInMsec(), pairName, 
        recordActivity1.getDatumType(), recordActivity1.getDatumTiming(), 
        recordActivity1.getDatumSource());
    }
}
