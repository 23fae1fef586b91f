package com.talvazo.hedgefund.kinesis;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.kinesis.AmazonKinesis;
import com.amazonaws.services.kinesis.model.ResourceNotFoundException;
import com.talvazo.hedgefund.logging.Watchr;

/**
 * Creates a Kinesis stream when it is absent and waits until it is ACTIVE.
 */
public class StreamUtils {

    private AmazonKinesis kinesis;

    public StreamUtils(AmazonKinesis kinesis) {
        this.kinesis = kinesis;
    }

    /**
     * Failures of the calls, and a stream that is not ACTIVE after a minute, surface as
     * AmazonClientException.
     */
    public void createStreamIfNotExists(String streamName, int numShards) {
        if (getStreamStatus(streamName) == null) {
            Watchr.info("Creating stream " + streamName + " with " + numShards + " shards");
            kinesis.createStream(streamName, numShards);
        }
        long endTime = System.currentTimeMillis() + 60 * 1000;
        while (!"ACTIVE".equals(getStreamStatus(streamName))) {
            if (System.currentTimeMillis() > endTime) {
                throw new AmazonClientException("Stream " + streamName + " never went active");
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new AmazonClientException("Interrupted while waiting for stream " + streamName, e);
            }
        }
    }

    // null when the stream does not exist
    private String getStreamStatus(String streamName) {
        try {
            return kinesis.describeStream(streamName).getStreamDescription().getStreamStatus();
        } catch (ResourceNotFoundException e) {
            return null;
        }
    }
}
