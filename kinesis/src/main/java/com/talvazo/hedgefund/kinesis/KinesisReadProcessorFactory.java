/*
 * Record processor factory carrying a record type and stream name, and each processor it makes
 * receives both. The KCL worker calls createProcessor for each shard it takes, so each shard gets
 * its own processor.
 */
package com.talvazo.hedgefund.kinesis;

import com.amazonaws.services.kinesis.clientlibrary.interfaces.IRecordProcessor;
import com.amazonaws.services.kinesis.clientlibrary.interfaces.IRecordProcessorFactory;

public class KinesisReadProcessorFactory<T> implements IRecordProcessorFactory {
    
    private Class<T> recordType;
    public String streamName;
 
    /**
     * Leaves both fields null.
     */
    public KinesisReadProcessorFactory() {
        super();
    }
    
    public KinesisReadProcessorFactory(Class<T> recordType, String streamName) {
        super();
        this.recordType = recordType;
        this.streamName = streamName;
    }
 
    /**
    * {@inheritDoc}
    */
    @Override
    public IRecordProcessor createProcessor() {
        return new KinesisReadRecordProcessor<T>(recordType, streamName);
    }
}
