package com.talvazo.hedgefund.kinesis;

import com.amazonaws.services.kinesis.clientlibrary.interfaces.IRecordProcessor;
import com.amazonaws.services.kinesis.clientlibrary.interfaces.IRecordProcessorCheckpointer;
import com.amazonaws.services.kinesis.clientlibrary.lib.worker.ShutdownReason;
import com.amazonaws.services.kinesis.model.Record;
import com.talvazo.hedgefund.logging.Watchr;
import com.talvazo.hedgefund.util.Piping;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads one shard: each record's data, the JSON that Kinesis.sendObject wrote, is built back into
 * recordType and handed to KinesisReadCallback.run, then the shard is checkpointed.
 */
public class KinesisReadRecordProcessor<T> implements IRecordProcessor {

    private Class<T> recordType;
    private String streamName;

    public KinesisReadRecordProcessor(Class<T> recordType, String streamName) {
        this.recordType = recordType;
        this.streamName = streamName;
    }

    @Override
    public void initialize(String shardId) {
        Watchr.info("Reading " + streamName + " shard " + shardId + " as " + recordType.getSimpleName());
    }

    /**
     * A record that does not deserialize reaches the callback as null, which reports the failure.
     */
    @Override
    public void processRecords(List<Record> records, IRecordProcessorCheckpointer checkpointer) {
        for (Record record : records) {
            T object = null;
            try {
                object = Piping.deserialize(StandardCharsets.UTF_8.decode(record.getData()).toString(), recordType);
            } catch (Exception e) {
                Watchr.severe("Could not deserialize record " + record.getSequenceNumber() + ": " + e);
            }
            KinesisReadCallback.run(object);
        }
        checkpoint(checkpointer);
    }

    // a shard that ended is checkpointed so its children are read; a lost lease is not
    @Override
    public void shutdown(IRecordProcessorCheckpointer checkpointer, ShutdownReason reason) {
        if (reason == ShutdownReason.TERMINATE) {
            checkpoint(checkpointer);
        }
    }

    private void checkpoint(IRecordProcessorCheckpointer checkpointer) {
        try {
            checkpointer.checkpoint();
        } catch (Exception e) {
            Watchr.severe("Could not checkpoint " + streamName + ": " + e);
        }
    }
}
