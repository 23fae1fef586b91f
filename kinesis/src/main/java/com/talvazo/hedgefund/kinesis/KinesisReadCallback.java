/*
 * Counts and prints records handed to it: each run call bumps a shared static counter, then casts
 * the object to RecordActivity and prints it, or a failure line.
 */
package com.talvazo.hedgefund.kinesis;

import com.talvazo.hedgefund.event.RecordActivity;

public class KinesisReadCallback {
    public static int numCallbacks = 0;

    public KinesisReadCallback() {
        // Resets the shared count, so creating any instance zeroes the tally.
        numCallbacks = 0;
    }

    public static void run(Object recordObject){
        try {
            numCallbacks++;
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        RecordActivity event = null;
        try {
            event = (RecordActivity) recordObject;
        } catch (Exception e) {
            System.out.println(e.toString());
        }

        if (event != null) {
            System.out.println("********** RECORD PROCESSOR READ RECORD: " + event.toString() + "\n");
        } else {
            System.out.println("COULD NOT DESERIALIZE THE OBJECT");
        }
    }
}
