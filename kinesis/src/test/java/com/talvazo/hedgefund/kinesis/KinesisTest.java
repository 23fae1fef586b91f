/*
 * Runs three ordered steps on one Kinesis stream, TICKER-DEV: write, read back through the client
 * library worker, and delete. The order annotations matter: the read step consumes what the write
 * step sent, and the last step removes the stream the others use. Objects go out as Piping JSON
 * and come back through KinesisReadRecordProcessor into KinesisReadCallback, whose static counter
 * the read step polls.
 */
package com.talvazo.hedgefund.kinesis;

import static org.junit.jupiter.api.Assertions.*;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.kinesis.AmazonKinesis;
import com.amazonaws.services.kinesis.clientlibrary.lib.worker.InitialPositionInStream;
import com.amazonaws.services.kinesis.model.GetRecordsRequest;
import com.amazonaws.services.kinesis.model.Record;
import com.talvazo.hedgefund.discrete.DataTiming;
import com.talvazo.hedgefund.discrete.DataType;
import com.talvazo.hedgefund.discrete.DeployEnv;
import com.talvazo.hedgefund.discrete.InvDataSource;
import com.talvazo.hedgefund.discrete.ServiceType;
import com.talvazo.hedgefund.event.RecordActivity;
import com.talvazo.hedgefund.util.Piping;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Runs on the replacements that stubs/start.sh starts: write to TICKER-DEV, read it back, delete it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class KinesisTest {

    /**
     * Shared by all steps; its JSON is the expected first payload, and its toString the expected
     * callback output.
     */
    private static final RecordActivity RECORD = new RecordActivity(210.5, 1000L, "SPY-STOCK-BID",
            DataType.PRICE, DataTiming.LIVE, InvDataSource.IB);

    @Test
    @Order(1)
    public void writesObjectsToTheStream() throws Exception {
        // The stream name is the service and the environment joined by "-".
        assertEquals("TICKER-DEV", LookupStream.getKey(ServiceType.TICKER, DeployEnv.DEV));
        Kinesis kinesis = new Kinesis(ServiceType.TICKER, DeployEnv.DEV, Kinesis.defaultRegion);
        kinesis.createStreamIfNotExists(1);
        // Creating a second time is expected to leave a single stream, not to fail.
        kinesis.createStreamIfNotExists(1);
        assertEquals(List.of("TICKER-DEV"), kinesis.listStreams());

        kinesis.sendObject(RECORD);
        // This client sends a plain String, which serializes to a quoted JSON string; that is the
        // record that later fails to build as a RecordActivity.
        new Kinesis(ServiceType.TICKER, DeployEnv.DEV, Kinesis.defaultRegion, "S3RVER", "S3RVER").sendObject("not a record");
        AmazonKinesis client = kinesis.getClient();
        String shard = client.describeStream("TICKER-DEV").getStreamDescription().getShards().get(0).getShardId();
        // TRIM_HORIZON starts at the oldest record, so both sends are read in order; only shard 0
        // is read, which holds everything for a one-shard stream.
        String iterator = client.getShardIterator("TICKER-DEV", shard, "TRIM_HORIZON").getShardIterator();
        List<String> sent = new ArrayList<String>();
        for (Record record : client.getRecords(new GetRecordsRequest()
                .withShardIterator(iterator)).getRecords()) {
            sent.add(StandardCharsets.UTF_8.decode(record.getData()).toString());
        }
        assertEquals(List.of(Piping.serialize(RECORD), "\"not a record\""), sent);
    }

    @Test
    @Order(2)
    public void readsRecordsBackIntoTheCallback() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is copied into a buffer and still passed to the real stream, with autoflush, so
        // the callback's lines can be checked.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                out.write(b);
            }
        }, true));
        try {
            new KinesisReadCallback();
            // The worker also starts at TRIM_HORIZON, so it sees both records from the first step.
            new KinesisRead(ServiceType.TICKER, DeployEnv.DEV, Kinesis.defaultRegion)
                    .readStreamingDataThread(InitialPositionInStream.TRIM_HORIZON);
            // Polls every 500 ms for up to 120 s, until there is one callback per record.
            long end = System.currentTimeMillis() + 120 * 1000;
            while (KinesisReadCallback.numCallbacks < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(500);
            }
        } finally {
            // Restored in finally so that later tests print normally even if the wait throws.
            System.setOut(out);
        }
        assertEquals(2, KinesisReadCallback.numCallbacks);
        // The good record is printed through RECORD's toString, and the one that did not
        // deserialize reaches the callback as null and prints the failure text.
        assertTrue(printed.toString().contains("RECORD PROCESSOR READ RECORD: " + RECORD + "\n"));
        assertTrue(printed.toString().contains("COULD NOT DESERIALIZE THE OBJECT"));
    }

    @Test
    @Order(3)
    public void deletesTheStream() throws Exception {
        Kinesis kinesis = new Kinesis(ServiceType.TICKER, DeployEnv.DEV, Kinesis.defaultRegion);
        kinesis.deleteStream();
        long end = System.currentTimeMillis() + 10 * 1000;
        // Deletion is asynchronous, so the listing is polled every 200 ms for up to ten seconds.
        while (!kinesis.listStreams().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertEquals(List.of(), kinesis.listStreams());
        // Once the stream is gone, sending fails with AmazonClientException.
        assertThrows(AmazonClientException.class, () -> kinesis.sendObject(RECORD));
    }
}
