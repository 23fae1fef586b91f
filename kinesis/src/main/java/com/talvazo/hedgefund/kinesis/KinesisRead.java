/*
 * Reads the Kinesis stream for one service type and deploy env with a Kinesis Client Library
 * worker. readStreamingDataThread builds a RecordActivity processor factory, a worker
 * configuration naming the stream from LookupStream, and a worker. It then runs that worker on a
 * new thread so the caller returns at once.
 */
package com.talvazo.hedgefund.kinesis;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.kinesis.clientlibrary.interfaces.IRecordProcessorFactory;
import com.amazonaws.services.kinesis.clientlibrary.lib.worker.InitialPositionInStream;
import com.amazonaws.services.kinesis.clientlibrary.lib.worker.KinesisClientLibConfiguration;
import com.amazonaws.services.kinesis.clientlibrary.lib.worker.Worker;
import com.talvazo.hedgefund.aws.Credentials;
import com.talvazo.hedgefund.discrete.DeployEnv;
import com.talvazo.hedgefund.discrete.ServiceType;
import com.talvazo.hedgefund.logging.Watchr;
import com.talvazo.hedgefund.time.DateTime;

public class KinesisRead {
    
    private ServiceType serviceType;
    private DeployEnv deployEnv;
    private Region region;
    
    public KinesisRead(ServiceType serviceType, DeployEnv deployEnv, Region region) {
        this.serviceType = serviceType;
        this.deployEnv = deployEnv;
        this.region = region;
    }
    
    public void readStreamingDataThread(InitialPositionInStream initialPosition) {
        // The thread inherits the creating thread's daemon status, and Worker.run blocks for as
        // long as the worker runs, so a non-daemon caller keeps the JVM alive.
        Thread t = new Thread() {  
            @Override
            public void run() {
                IRecordProcessorFactory recordProcessorFactory = KinesisReadProcessingFactory.createProcessorFactoryRecordActivity(deployEnv);
                // records are read as RecordActivity; the factory determines the deserialization type
                Worker worker = getRecordProcessor(recordProcessorFactory, initialPosition, Credentials.getCredentialsProvider());
                // The true or false outcome is dropped; a failure shows only in the severe log.
                runProcessor(worker);
            }
        };
        t.start();
    }
    
    public Worker getRecordProcessor(
            IRecordProcessorFactory recordProcessorFactory, InitialPositionInStream initialPosition, 
            AWSCredentialsProvider credentialsProvider
    ) {
        //init worker
        Long workerId = DateTime.getTimeMilisecondsNow();
        // The ID is the current time in milliseconds, so calls made at different moments get
        // different worker IDs.
        KinesisClientLibConfiguration readClientConfig = getClient(initialPosition, workerId, credentialsProvider);

        Worker recordProcessor = new Worker(recordProcessorFactory, readClientConfig);
        System.out.println("Created kinesis getRecordProcessor worker with ID: " + workerId); 
        return recordProcessor;
    }
    
    public KinesisClientLibConfiguration getClient(InitialPositionInStream initialPosition, Long workerId, AWSCredentialsProvider credentialsProvider) {
        String streamName = LookupStream.getKey(serviceType, deployEnv);
        Watchr.info("Will getRecordProcessor kinesis stream <" + streamName + "> from " + initialPosition.toString());
        
        // The KCL keys its lease and checkpoint state on the application name, so every reader of
        // the same stream shares progress under KINESIS- plus the stream name.
        KinesisClientLibConfiguration readClientConfig = new KinesisClientLibConfiguration(
            "KINESIS-" + streamName, // application name
            streamName,
            credentialsProvider,
            workerId.toString()
        );
        readClientConfig.withCommonClientConfig(Credentials.getClientConfig());
        readClientConfig.withRegionName(region.getName());
        // The KCL uses this position only for shards with no stored checkpoint; otherwise it
        // resumes from the checkpoint.
        readClientConfig.withInitialPositionInStream(initialPosition);

        return readClientConfig;
    }
    
    /**
     * Catching Throwable keeps errors, not only exceptions, from ending the thread unlogged; the
     * boolean tells whether run returned normally.
     */
    private static boolean runProcessor(Worker kinesysWorker) {
        try {
            Watchr.info("Running kinesis getRecordProcessor worker: " + kinesysWorker.toString());
            kinesysWorker.run();
            return true;
        } catch (Throwable t) {
            Watchr.severe("Caught throwable while processing data." + t);
            return false;
        }
    }
}
