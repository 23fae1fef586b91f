/*
 * Wraps a Kinesis data stream client for one stream, whose name is derived from the service type
 * and deploy env through LookupStream on each use. Callers can create the stream with a shard
 * count, delete it, list stream names, and send objects. Each object is serialized with Piping and
 * put as a UTF-8 record keyed by its toString text.
 */
package com.talvazo.hedgefund.kinesis;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.kinesis.AmazonKinesis;
import com.amazonaws.services.kinesis.AmazonKinesisClient;
import com.amazonaws.services.kinesis.model.DeleteStreamRequest;
import com.amazonaws.services.kinesis.model.ListStreamsRequest;
import com.amazonaws.services.kinesis.model.ListStreamsResult;
import com.amazonaws.services.kinesis.model.PutRecordRequest;
import com.amazonaws.services.kinesis.model.PutRecordResult;
import com.talvazo.hedgefund.aws.Credentials;
import com.talvazo.hedgefund.discrete.DeployEnv;
import com.talvazo.hedgefund.discrete.ServiceType;
import com.talvazo.hedgefund.event.RecordActivity;
import com.talvazo.hedgefund.logging.Watchr;
import com.talvazo.hedgefund.util.Piping;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class Kinesis {
    private ServiceType serviceType;
    private DeployEnv deployEnv;
   
    /**
     * Each instance keeps its own client, with the region and credentials it was built with.
     */
    public AmazonKinesis client;
    
    /**
     * Shared mutable static; the constructors here take their region as an argument instead.
     */
    public static Region defaultRegion = Region.getRegion(Regions.US_EAST_1);
    
    public Kinesis(ServiceType serviceType, DeployEnv deployEnv, Region region) {
        this.serviceType = serviceType;
        this.deployEnv = deployEnv;
        // Uses the shared credentials provider; the other constructor takes an explicit key pair
        // instead.
        client = new AmazonKinesisClient(Credentials.getCredentialsProvider());
        client.setRegion(region);
    }
    
    public Kinesis(ServiceType serviceType, DeployEnv deployEnv, Region region, String AWS_ACCESS_KEY_ID, String AWS_SECRET_KEY) {
        this.serviceType = serviceType;
        this.deployEnv = deployEnv;
        client = new AmazonKinesisClient(new BasicAWSCredentials(AWS_ACCESS_KEY_ID, AWS_SECRET_KEY));
        client.setRegion(region);
    }

    public AmazonKinesis getClient() {
        return client;
    }

    public String getStreamName() {
        // Recomputed on every call, so service TICKER with env dev gives TICKER-DEV.
        return LookupStream.getKey(serviceType, deployEnv);
    }
    
    /**
     * An AmazonClientException is rethrown, and the ready message is logged only when none
     * occurs.
     */
    public void createStreamIfNotExists(int numShards) {
        // A new StreamUtils is built over this client on each call; only AmazonClientException is
        // caught, and it is passed on unchanged.
        StreamUtils streamUtils = new StreamUtils(client);
        try {
            streamUtils.createStreamIfNotExists(getStreamName(), numShards);
            Watchr.finer(getStreamName() + " stream is ready for use");
        } catch (AmazonClientException ace) {
            throw ace;
        }
    }
    
    public void deleteStream() {
        String streamName = LookupStream.getKey(serviceType, deployEnv);
	DeleteStreamRequest deleteStreamRequest = new DeleteStreamRequest();
	deleteStreamRequest.setStreamName(streamName);
	
        // Any error from the service, such as a missing stream, reaches the caller.
        client.deleteStream(deleteStreamRequest);
    }
    
    public List<String> listStreams() {
        ListStreamsRequest listStreamsRequest = new ListStreamsRequest();
        // Asks for at most 20 names and reads one page only, so with more streams the rest are not
        // returned.
        listStreamsRequest.setLimit(20);
	
	ListStreamsResult listStreamsResult = client.listStreams(listStreamsRequest);
        return listStreamsResult.getStreamNames();
    }
    
    public void sendObject(RecordActivity record) throws Exception {
        // The cast picks the Object overload; without it this call would resolve to itself and
        // recurse without end.
        sendObject((Object) record);
    }
    
    public void sendObject(Object objectToSend) throws Exception {
        // The partition key below is the object's toString text, so objects that print alike
        // always hash to the same shard, and the null sequence number sets no ordering constraint.
        String streamName = LookupStream.getKey(serviceType, deployEnv);
        System.out.println("&&& INTO STREAM <" + streamName + "> WRITING: " + objectToSend.toString());
        // The record bytes are the Piping serialization of the object, not its toString text.
        byte[] bytes = Piping.serialize(objectToSend).getBytes(StandardCharsets.UTF_8);
        
        // create put request
        PutRecordRequest putRecord = new PutRecordRequest()
            .withStreamName(streamName)
            .withPartitionKey(objectToSend.toString())
            .withData(ByteBuffer.wrap(bytes))
            .withSequenceNumberForOrdering(null);
        
        // put request
        PutRecordResult result = null;
        try {
            // On failure the exception is logged and rethrown to the caller.
            result = client.putRecord(putRecord);
        } catch (AmazonClientException ace) {
            Watchr.finer(ace.toString());
            ace.printStackTrace();
            throw ace;
        }
        // Reached only on success, since the catch rethrows; the result carries the shard and
        // sequence number assigned.
        System.out.println(streamName + " KINESIS PUT RECORD RESULT: " + result + " FOR OBJECT " + objectToSend);
    }

    @Override
    public String toString() {
        // Delegates to the client, so it prints the client object, not the stream name.
        return client.toString();
    }
}
