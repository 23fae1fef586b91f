/*
 * Drives the Firehose wrapper against the services that the test setup runs. It creates a delivery
 * stream into a bucket, puts two lines and polls the bucket until objects appear, then changes the
 * buffering hints. It also checks that building again for an existing stream keeps its settings,
 * and that a client with no stream, or a bad bucket name, fails.
 */
package com.talvazo.hedgefund.kinesis;

import static org.junit.jupiter.api.Assertions.*;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.kinesisfirehose.model.S3DestinationDescription;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Runs on the Firehose stand-in and s3rver that stubs/start.sh starts.
 */
public class FirehoseTest {

    /**
     * Describes the stream anew on each call, so checks after an update see the current settings.
     */
    private static S3DestinationDescription destination(Firehose firehose) {
        return firehose.describeDeliveryStream("TICKER-DEV").getDestinations().get(0).getS3DestinationDescription();
    }

    @Test
    public void deliversLinesIntoTheBucket() throws Exception {
        Firehose firehose = new Firehose("TICKER-DEV", 1, 1, "hf-data", "hf/", "us-east-1", "us-east-1");
        // The bucket ARN is built from the bucket name.
        assertEquals("arn:aws:s3:::hf-data", destination(firehose).getBucketARN());
        firehose.PUT("line one");
        firehose.PUT("line two");
        // Delivery to the bucket is asynchronous, so the listing is polled every 200 ms for up to
        // ten seconds.
        long end = System.currentTimeMillis() + 10 * 1000;
        List<S3ObjectSummary> objects = firehose.s3Client.listObjects("hf-data", "hf/").getObjectSummaries();
        while (objects.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            objects = firehose.s3Client.listObjects("hf-data", "hf/").getObjectSummaries();
        }
        String delivered = "";
        for (S3ObjectSummary object : objects) {
            delivered += firehose.s3Client.getObjectAsString("hf-data", object.getKey());
        }
        // Each PUT line arrives with a trailing newline, and the object contents are joined in
        // listing order.
        assertEquals("line one\nline two\n", delivered);

        firehose.updateDeliveryStream("TICKER-DEV", 2, 5);
        assertEquals(2, destination(firehose).getBufferingHints().getSizeInMBs());
        assertEquals(5, destination(firehose).getBufferingHints().getIntervalInSeconds());
        // One update raises the version ID to "2".
        assertEquals("2", firehose.describeDeliveryStream("TICKER-DEV").getVersionId());

        long start = System.currentTimeMillis();
        // For an existing stream the constructor returns within 20 s and leaves the stream
        // unchanged: prefix hf/ and size 2 stay, instead of the new arguments.
        Firehose again = new Firehose("TICKER-DEV", 3, 60, "hf-other", "other/", "us-east-1", "us-east-1");
        assertTrue(System.currentTimeMillis() - start < 20 * 1000);
        assertEquals("hf/", destination(again).getPrefix());
        assertEquals(2, destination(again).getBufferingHints().getSizeInMBs());

        Firehose clients = new Firehose("us-east-1", "us-east-1");
        // The two-region constructor makes only clients, with no stream to write to, so PUT fails
        // with AmazonClientException.
        assertEquals(List.of("TICKER-DEV"), clients.listDeliveryStreams());
        assertThrows(AmazonClientException.class, () -> clients.PUT("line three"));
        // A bucket name with spaces and capitals is refused at construction with
        // IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> new Firehose("TICKER-DEV", 1, 1, "Not A Bucket", "hf/", "us-east-1", "us-east-1"));
    }
}
