/*
 * Sets up and feeds a Kinesis Firehose delivery stream that writes into an S3 bucket. The full
 * constructor builds both clients and makes sure the bucket exists. It then creates the stream
 * when no stream of that name is listed, and waits for it to turn ACTIVE; the short constructor
 * only builds the clients. After setup, PUT sends one newline-terminated UTF-8 record to the
 * stream named in the streamName field. The listing, describe and wait helpers all go through the
 * shared firehoseClient, and the bucket ARN is derived from the bucket name.
 */
package com.talvazo.hedgefund.kinesis;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.kinesisfirehose.AmazonKinesisFirehoseClient;
import com.amazonaws.services.kinesisfirehose.model.BufferingHints;
import com.amazonaws.services.kinesisfirehose.model.CompressionFormat;
import com.amazonaws.services.kinesisfirehose.model.CreateDeliveryStreamRequest;
import com.amazonaws.services.kinesisfirehose.model.DeliveryStreamDescription;
import com.amazonaws.services.kinesisfirehose.model.DescribeDeliveryStreamRequest;
import com.amazonaws.services.kinesisfirehose.model.DescribeDeliveryStreamResult;
import com.amazonaws.services.kinesisfirehose.model.DestinationDescription;
import com.amazonaws.services.kinesisfirehose.model.EncryptionConfiguration;
import com.amazonaws.services.kinesisfirehose.model.ListDeliveryStreamsRequest;
import com.amazonaws.services.kinesisfirehose.model.ListDeliveryStreamsResult;
import com.amazonaws.services.kinesisfirehose.model.NoEncryptionConfig;
import com.amazonaws.services.kinesisfirehose.model.PutRecordBatchRequest;
import com.amazonaws.services.kinesisfirehose.model.PutRecordBatchResult;
import com.amazonaws.services.kinesisfirehose.model.PutRecordRequest;
import com.amazonaws.services.kinesisfirehose.model.Record;
import com.amazonaws.services.kinesisfirehose.model.S3DestinationConfiguration;
import com.amazonaws.services.kinesisfirehose.model.S3DestinationUpdate;
import com.amazonaws.services.kinesisfirehose.model.UpdateDestinationRequest;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.HeadBucketRequest;
import com.talvazo.hedgefund.aws.Credentials;
import com.talvazo.hedgefund.logging.Watchr;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Firehose {
    
    /**
     * Region name handed to RegionUtils when building firehoseClient, so the stream is created,
     * described and written in this region.
     */
    protected String firehoseRegion;    // example: "us-east-1";
    /**
     * Region name for s3Client, and so the region in which createS3Bucket makes the bucket.
     */
    private String s3RegionName;
    
    private String s3BucketName;        // bucket name (not ARN)
    private String s3ObjectPrefix;      // example: "hf/"
    /**
     * Set only by the full constructor, so an instance built with the short constructor has it
     * null.
     */
    private String streamName;          // example: "Ticker-DEV"
    
    // hf firehose inherits write permissions to s3 from this role (can be managed in IAM settings)
    private static String iamRoleArn = "arn:aws:iam::000000000000:role/firehose_delivery_role";
   
    /**
     * Each instance keeps its own S3 client, in the region it was built with.
     */
    protected AmazonS3Client s3Client; 
    /**
     * Shared by every Firehose call in this class: create, update, list, describe and both put
     * methods.
     */
    protected AmazonKinesisFirehoseClient firehoseClient;
    private static final String S3_ARN_PREFIX = "arn:aws:s3:::";
    
    // initialize clients only
    public Firehose(String s3RegionName, String firehoseRegion) {
        // Stream name, bucket and prefix stay null here, so PUT, createDeliveryStream,
        // updateDeliveryStream and createS3Bucket, which read those fields, need the full
        // constructor.
        this.s3RegionName = s3RegionName;
        this.firehoseRegion = firehoseRegion;
        
        // initialize
        initFirehose();
        // The Firehose client is built first; if its setup throws, the S3 client is never made.
        initS3();
    }
   
    // initialize all
    public Firehose(String streamName, int destinationSizeInMB, int destinationIntervalInSeconds, 
            String s3BucketName, String s3ObjectPrefix, 
            String s3RegionName, String firehoseRegion) {
 
        this.streamName = streamName;
        
        this.s3BucketName = s3BucketName;
        this.s3ObjectPrefix = s3ObjectPrefix;
        
        this.s3RegionName = s3RegionName;
        this.firehoseRegion = firehoseRegion;
        
        // initialize
        initFirehose();
        // Both clients must exist before the try block, since every step in it calls through them.
        initS3();
        
        // create
        try {
            // S3 bucket
            createS3Bucket();
            // stream
            createDeliveryStream(streamName, destinationSizeInMB, destinationIntervalInSeconds);
            // describe firehose streams
            String accountID="000000000000";
            // The bucket is made before the stream because the stream's destination names the
            // bucket ARN. Listing and describing only log, and accountID appears only in the
            // empty-list message.
            printDeliveryStreams(accountID);
            // describeDeliveryStream returns null on failure, and calling toString on that null
            // throws, which the catch below turns into a construction failure.
            Watchr.finer(describeDeliveryStream(streamName).toString());
           
        } catch (Exception e) {
            // Any failure in bucket or stream setup is printed, and construction fails.
            e.printStackTrace();
            // The cause is kept, so the underlying service error stays visible to the caller.
            throw new IllegalStateException("Could not set up DeliveryStream " + streamName, e);
        }
    }
        
    /**
     * Builds the Firehose client from the shared credentials provider and sets its region; only an
     * IllegalArgumentException is printed before being rethrown, other failures pass through
     * without the print.
     */
    private void initFirehose() {
        try {
            // firehose factory
            firehoseClient = new AmazonKinesisFirehoseClient(Credentials.getCredentialsProvider());
            firehoseClient.setRegion(RegionUtils.getRegion(firehoseRegion));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    /**
     * Same pattern for S3, but every exception is printed and rethrown; as the try block has no
     * checked exceptions, the rethrow needs no throws clause.
     */
    private void initS3() {
        try {
            // storage factory
            s3Client = new AmazonS3Client(Credentials.getCredentialsProvider());
            s3Client.setRegion(RegionUtils.getRegion(s3RegionName));
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    // creates kinesis firehose stream if not exist
    public void createDeliveryStream(String streamName, Integer destinationSizeInMBs, Integer destinationIntervalInSeconds) throws Exception
    {
        // A stream found by name is left untouched, even if its prefix or buffering differ from
        // the arguments; updateDeliveryStream changes those. A listing failure yields an empty
        // list, so it leads to a create attempt.
        if (deliveryStreamExists(streamName)) {
            return;
        }
        
        CreateDeliveryStreamRequest createRequest = new CreateDeliveryStreamRequest();
        createRequest.setDeliveryStreamName(streamName);

        S3DestinationConfiguration s3DestinationConfiguration = new S3DestinationConfiguration();
        // For bucket my-bucket this gives arn:aws:s3:::my-bucket.
        s3DestinationConfiguration.setBucketARN(getBucketARN(s3BucketName));
        s3DestinationConfiguration.setPrefix(s3ObjectPrefix);
        // Records are stored without compression, and the next lines turn off Firehose-side
        // encryption for the delivery.
        s3DestinationConfiguration.setCompressionFormat(CompressionFormat.UNCOMPRESSED);
        
        // encryption
        EncryptionConfiguration encryptionConfiguration = new EncryptionConfiguration();
        encryptionConfiguration.setNoEncryptionConfig(NoEncryptionConfig.NoEncryption);
        s3DestinationConfiguration.setEncryptionConfiguration(encryptionConfiguration);

        BufferingHints bufferingHints = null;
        
        // buffering: size and/or interval before storing as object
        if (destinationSizeInMBs != null || destinationIntervalInSeconds != null) {
            bufferingHints = new BufferingHints();
            bufferingHints.setSizeInMBs(destinationSizeInMBs);
            bufferingHints.setIntervalInSeconds(destinationIntervalInSeconds);
        }
        s3DestinationConfiguration.setBufferingHints(bufferingHints);

        // firehose inherits write permissions to s3 from this role (can be managed in IAM settings)
        s3DestinationConfiguration.setRoleARN(iamRoleArn);

        // for creation
        createRequest.setS3DestinationConfiguration(s3DestinationConfiguration);

        // A failed create is logged at finer level and rethrown, so no wait follows it. If the
        // stream never becomes ACTIVE, the wait throws after ten minutes.
        try {
            firehoseClient.createDeliveryStream(createRequest);
        } catch (Exception e) {
            Watchr.finer("Could not create deliveryStream " + createRequest.toString());
            throw e;
        }
	// Logged only after the create call returned; the wait below then blocks for at least one
	// 20-second poll.
	Watchr.info("Creating DeliveryStream : " + streamName);
	waitForDeliveryStreamToBecomeAvailable(streamName);
    }
    
    /**
     * Exact, case-sensitive match against every stream name listed in the client's region, using
     * List.contains.
     */
    private boolean deliveryStreamExists(String streamName) {
        boolean deliveryStreamExists = false;
        Watchr.finer("Checking if " + streamName + " already exits");
        List<String> deliveryStreamNames = listDeliveryStreams();

        if (deliveryStreamNames.contains(streamName)) {
            deliveryStreamExists = true;
            Watchr.finer("DeliveryStream " + streamName + " already exists.");
        } else {
            Watchr.info("DeliveryStream " + streamName + " does not exist."); 
        }
        return deliveryStreamExists;
    }
    
    /**
     * Needs the stream to exist: a null description becomes an AmazonServiceException. The current
     * version ID is sent so the service can reject the update if the stream changed since the
     * describe, and only the first destination is updated.
     */
    public void updateDeliveryStream(String streamName, Integer updateSizeInMBs, Integer updateIntervalInSeconds) throws Exception
    {
        DeliveryStreamDescription deliveryStreamDescription = describeDeliveryStream(streamName);
        if (deliveryStreamDescription == null) {
            throw new AmazonServiceException("DeliveryStream " + streamName + " could not be described");
        }
        Watchr.info("Updating DeliveryStream Destination: " + streamName + " with new configuration options");

        UpdateDestinationRequest updateDestinationRequest = new UpdateDestinationRequest()
                .withDeliveryStreamName(streamName)
                .withCurrentDeliveryStreamVersionId(deliveryStreamDescription.getVersionId())
                .withDestinationId(deliveryStreamDescription.getDestinations().get(0).getDestinationId());

        S3DestinationUpdate s3DestinationUpdate = new S3DestinationUpdate();
        // The prefix comes from the field, not an argument, so it re-sends whatever the full
        // constructor was given.
        s3DestinationUpdate.withPrefix(s3ObjectPrefix);

        BufferingHints bufferingHints = null;
        // Same null handling as in createDeliveryStream: both null means the update carries no
        // buffering hints.
        if (updateSizeInMBs != null || updateIntervalInSeconds != null) {
            bufferingHints = new BufferingHints();
            bufferingHints.setSizeInMBs(updateSizeInMBs);
            bufferingHints.setIntervalInSeconds(updateIntervalInSeconds);
        }
        s3DestinationUpdate.setBufferingHints(bufferingHints);

        updateDestinationRequest.setS3DestinationUpdate(s3DestinationUpdate);

        firehoseClient.updateDestination(updateDestinationRequest);
    }

    /**
     * Any exception from paging is swallowed and an empty list returned, never a partial one,
     * because the result is assigned only after all pages are read.
     */
    protected List<String> listDeliveryStreams() 
    {
        List<String> deliveryStreamNames = new ArrayList<>();
        ListDeliveryStreamsRequest request = new ListDeliveryStreamsRequest();
        try {
            deliveryStreamNames = getDeliveryStreamNames(request);
        } catch (Exception e) {
        }
        return deliveryStreamNames;
    }
   
    // pages through all delivery stream names
    private List<String> getDeliveryStreamNames(ListDeliveryStreamsRequest request) 
    {
            List<String> deliveryStreamNames = new ArrayList<>();
            // The request object is reused and changed between pages.
            ListDeliveryStreamsResult result = firehoseClient.listDeliveryStreams(request);
            deliveryStreamNames.addAll(result.getDeliveryStreamNames());

            // Each further page starts after the last name collected so far; with names a and b
            // and more to come, the next call passes b as exclusive start. The size guard keeps an
            // empty list from causing an index error.
            while (result.isHasMoreDeliveryStreams()) {
                    if (deliveryStreamNames.size() > 0) {
                            request.setExclusiveStartDeliveryStreamName(deliveryStreamNames.get(deliveryStreamNames.size() - 1));
                    }
                    result = firehoseClient.listDeliveryStreams(request);
                    deliveryStreamNames.addAll(result.getDeliveryStreamNames());
            }
            return deliveryStreamNames;
    }
    
    /**
     * Polls about every 20 seconds for up to ten minutes; the first status check comes only after
     * the first sleep.
     */
    protected void waitForDeliveryStreamToBecomeAvailable(String deliveryStreamName) throws Exception
    {
	long startTime = System.currentTimeMillis();
	// 10 * 60 * 1000 = 600000 ms. The deadline is checked before each sleep, so loops start at 0,
	// 20, ..., 580 seconds, giving 30 checks, the last near 600 seconds.
	long endTime = startTime + (10 * 60 * 1000);
	while (System.currentTimeMillis() < endTime) {
		try {
			Thread.sleep(20 * 1000);

			DeliveryStreamDescription deliveryStreamDescription = describeDeliveryStream(deliveryStreamName);
			// A failed describe gives null, and polling goes on.
			String deliveryStreamStatus = deliveryStreamDescription == null ? null : deliveryStreamDescription.getDeliveryStreamStatus();
			// ACTIVE means the stream is ready to use.
			if ("ACTIVE".equals(deliveryStreamStatus)) {
				return;
			}
		} catch (InterruptedException e) {
			// An interrupt aborts the wait at once and reaches the caller unchanged; describe
			// errors never get here since describeDeliveryStream catches them.
			throw e;
		}
	}
	throw new AmazonServiceException("DeliveryStream " + deliveryStreamName + " never went active");
    }

    /**
     * Returns null instead of throwing on any failure, such as an unknown stream name, after
     * logging it at severe level, so callers must check for null.
     */
    protected DeliveryStreamDescription describeDeliveryStream(String deliveryStreamName)
    {
        DeliveryStreamDescription description = null;
        try {
            DescribeDeliveryStreamRequest describeDeliveryStreamRequest = new DescribeDeliveryStreamRequest();
            describeDeliveryStreamRequest.withDeliveryStreamName(deliveryStreamName);
            DescribeDeliveryStreamResult describeDeliveryStreamResponse = firehoseClient.describeDeliveryStream(describeDeliveryStreamRequest);
            description = describeDeliveryStreamResponse.getDeliveryStreamDescription();
        } catch (Exception e) {
            Watchr.severe(e.toString());
        }
        return description;
    }
    
    /**
     * Builds one text block, a header line then one stream name per line, and logs it at info
     * level; a listing failure shows as the empty-account message.
     */
    protected void printDeliveryStreams(String accountId) 
    {
        List<String> deliveryStreamNames = listDeliveryStreams();
        String s = "Printing my list of DeliveryStreams : \n";
        if (deliveryStreamNames.isEmpty()) {
            s = s + "There are no DeliveryStreams for account: " + accountId + "\n";
        } else {
            s = s + "List of my DeliveryStreams: \n";
        }
        for (int i = 0; i < deliveryStreamNames.size(); i++) {
            s = s + deliveryStreamNames.get(i) + "\n";
        }
        Watchr.info(s);
    }
     
    /**
     * Appends a newline because Firehose concatenates records into one S3 object without a
     * delimiter, and the newline keeps each line separable. A failed put is logged at finer level
     * and rethrown.
     */
    public void PUT(
            String line
    ) throws IOException {
        // Relies on the streamName field, so the instance must come from the full constructor.
        Watchr.finest("Putting -streamName " + streamName + " -line " + line);
        PutRecordRequest putRecordRequest = new PutRecordRequest();
        putRecordRequest.setDeliveryStreamName(streamName);

        // For line abc the record holds four bytes: a, b, c and the newline.
        String data = line + "\n";

        Record record = createRecord(data);
        putRecordRequest.setRecord(record);

        // put record into the DeliveryStream
        try {
            // Client exceptions are unchecked, which lets the rethrow pass through a method that
            // declares only IOException.
            firehoseClient.putRecord(putRecordRequest);
        } catch (Exception e) {
            Watchr.finer("Could not put record in Firehose " + putRecordRequest);
            throw e;
        }
    }
    
    /**
     * Encodes the text as UTF-8 and wraps the byte array in a ByteBuffer; no delimiter is added
     * here.
     */
    private static Record createRecord(String data)
    {
        return new Record().withData(ByteBuffer.wrap(data.getBytes(StandardCharsets.UTF_8)));
    }
 
    /**
     * Adds a list of Records to your Firehose in a single batch
     */
    private PutRecordBatchResult putRecordBatch(List<Record> recordList, 
            String deliveryStreamName) 
    {
        // Records go out as given, with no newline added. The result reports per-record failures
        // in its failed-put count rather than by throwing, so the caller has to check it.
        PutRecordBatchRequest putRecordBatchRequest = new PutRecordBatchRequest();
        putRecordBatchRequest.setDeliveryStreamName(deliveryStreamName);
        putRecordBatchRequest.setRecords(recordList);

        // put record into the DeliveryStream
        return firehoseClient.putRecordBatch(putRecordBatchRequest);
    }
    
    /**
     * Plain concatenation with no check; a null name gives arn:aws:s3:::null.
     */
    protected static String getBucketARN(String bucketName)
            throws IllegalArgumentException
    {
        return S3_ARN_PREFIX + bucketName;
    }
    
    /**
     * The bucket is made in s3Client's region. If headBucket throws too, that exception leaves
     * this method and fails the full constructor.
     */
    protected void createS3Bucket() throws Exception {
        try {
            // An AmazonClientException is ignored only when headBucket then finds the bucket there
            // and open to us.
            s3Client.createBucket(s3BucketName);
            Watchr.finer("Created bucket " + s3BucketName + " in S3 to deliver Firehose records");
        } catch (AmazonClientException ace) {
            // bucket may already exist
            s3Client.headBucket(new HeadBucketRequest(s3BucketName));
        }
    }
    
}
