/*
 * Two static builders for typed processor factories: one reads Strings from the named stream, the
 * other reads RecordActivity objects and passes the deploy env's text as the stream name.
 */
package com.talvazo.hedgefund.kinesis;

import com.amazonaws.services.kinesis.clientlibrary.interfaces.IRecordProcessorFactory;
import com.talvazo.hedgefund.discrete.DeployEnv;
import com.talvazo.hedgefund.event.RecordActivity;

public class KinesisReadProcessingFactory {
    
    public static IRecordProcessorFactory createProcessorFactoryString(String streamName) {
        return new KinesisReadProcessorFactory<String>(String.class, streamName);
    }
    
    public static IRecordProcessorFactory createProcessorFactoryRecordActivity(DeployEnv deployEnv) {
        return new KinesisReadProcessorFactory<RecordActivity>(RecordActivity.class, deployEnv.toString());
    }
}
