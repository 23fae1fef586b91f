// Stand-in for Amazon Kinesis Data Firehose, for the local tests of the kinesis module only.
// It answers the calls that Firehose.java makes (ListDeliveryStreams, CreateDeliveryStream,
// DescribeDeliveryStream, UpdateDestination, PutRecord) over HTTPS in the JSON 1.1 protocol,
// keeps each stream's S3 destination, and delivers the buffered records as one object into the
// destination bucket of s3rver, under the prefix, once the buffer's size or interval is reached.
// Usage: node firehose.js <port> <key.pem> <cert.pem> <s3 port>
const https = require('https');
const fs = require('fs');

const [port, keyFile, certFile, s3Port] = process.argv.slice(2);
const key = fs.readFileSync(keyFile);
const cert = fs.readFileSync(certFile);
const streams = new Map();

class FirehoseError extends Error {
  constructor(type, message) {
    super(message);
    this.type = type;
  }
}

function getStream(name) {
  const stream = streams.get(name);
  if (!stream) throw new FirehoseError('ResourceNotFoundException', `Firehose ${name} not found.`);
  return stream;
}

// sends the buffer to S3 as one object named like Firehose's: prefix, UTC hour path, stream, time
function deliver(stream) {
  clearTimeout(stream.timer);
  stream.timer = null;
  if (stream.buffer.length === 0) return;
  const body = Buffer.concat(stream.buffer);
  stream.buffer = [];
  stream.bufferedBytes = 0;
  const dest = stream.destination;
  const now = new Date();
  const hour = now.toISOString().slice(0, 13).replace(/[-T]/g, '/');
  const objectKey = `${dest.Prefix || ''}${hour}/${stream.name}-${stream.versionId}-${now.getTime()}-${++stream.delivered}`;
  const bucket = dest.BucketARN.replace('arn:aws:s3:::', '');
  const request = https.request({
    host: '127.0.0.1', port: s3Port, method: 'PUT', path: `/${bucket}/${encodeURI(objectKey)}`,
    headers: { 'Content-Length': body.length }, ca: cert,
  }, (response) => {
    response.resume();
    console.log(`delivered ${body.length} bytes to s3://${bucket}/${objectKey}: ${response.statusCode}`);
  });
  request.on('error', (e) => console.error(`delivery to s3://${bucket}/${objectKey} failed: ${e}`));
  request.end(body);
}

const actions = {
  ListDeliveryStreams({ Limit = 10, ExclusiveStartDeliveryStreamName }) {
    const names = [...streams.keys()].sort()
      .filter((name) => !ExclusiveStartDeliveryStreamName || name > ExclusiveStartDeliveryStreamName);
    return { DeliveryStreamNames: names.slice(0, Limit), HasMoreDeliveryStreams: names.length > Limit };
  },

  CreateDeliveryStream({ DeliveryStreamName, S3DestinationConfiguration }) {
    if (streams.has(DeliveryStreamName)) {
      throw new FirehoseError('ResourceInUseException', `Firehose ${DeliveryStreamName} already exists.`);
    }
    if (!S3DestinationConfiguration || !S3DestinationConfiguration.BucketARN) {
      throw new FirehoseError('InvalidArgumentException', 'An S3 destination with a BucketARN is required.');
    }
    const arn = `arn:aws:firehose:us-east-1:000000000000:deliverystream/${DeliveryStreamName}`;
    streams.set(DeliveryStreamName, {
      name: DeliveryStreamName, arn, versionId: 1, created: Date.now() / 1000, delivered: 0,
      destinationId: 'destinationId-000000000001', destination: S3DestinationConfiguration,
      buffer: [], bufferedBytes: 0, timer: null,
    });
    return { DeliveryStreamARN: arn };
  },

  DescribeDeliveryStream({ DeliveryStreamName }) {
    const stream = getStream(DeliveryStreamName);
    return {
      DeliveryStreamDescription: {
        DeliveryStreamName: stream.name, DeliveryStreamARN: stream.arn, DeliveryStreamStatus: 'ACTIVE',
        DeliveryStreamType: 'DirectPut', VersionId: String(stream.versionId), CreateTimestamp: stream.created,
        Destinations: [{ DestinationId: stream.destinationId, S3DestinationDescription: stream.destination }],
        HasMoreDestinations: false,
      },
    };
  },

  UpdateDestination({ DeliveryStreamName, CurrentDeliveryStreamVersionId, DestinationId, S3DestinationUpdate }) {
    const stream = getStream(DeliveryStreamName);
    if (CurrentDeliveryStreamVersionId !== String(stream.versionId)) {
      throw new FirehoseError('ConcurrentModificationException', `Version ${CurrentDeliveryStreamVersionId} is not current.`);
    }
    if (DestinationId !== stream.destinationId) {
      throw new FirehoseError('InvalidArgumentException', `Destination ${DestinationId} not found.`);
    }
    deliver(stream);
    stream.destination = { ...stream.destination, ...S3DestinationUpdate };
    stream.versionId++;
    return {};
  },

  PutRecord({ DeliveryStreamName, Record }) {
    const stream = getStream(DeliveryStreamName);
    const data = Buffer.from(Record.Data, 'base64');
    stream.buffer.push(data);
    stream.bufferedBytes += data.length;
    const hints = stream.destination.BufferingHints || {};
    const sizeInBytes = (hints.SizeInMBs || 5) * 1024 * 1024;
    if (stream.bufferedBytes >= sizeInBytes) {
      deliver(stream);
    } else if (!stream.timer) {
      stream.timer = setTimeout(() => deliver(stream), (hints.IntervalInSeconds || 300) * 1000);
    }
    return { RecordId: `${stream.name}-${Date.now()}`, Encrypted: false };
  },
};

https.createServer({ key, cert }, (req, res) => {
  const chunks = [];
  req.on('data', (chunk) => chunks.push(chunk));
  req.on('end', () => {
    const action = (req.headers['x-amz-target'] || '').split('.')[1];
    let status = 200;
    let reply;
    try {
      if (!actions[action]) throw new FirehoseError('UnknownOperationException', `Unknown operation ${action}.`);
      reply = actions[action](JSON.parse(Buffer.concat(chunks).toString() || '{}'));
    } catch (e) {
      status = 400;
      reply = { __type: e.type || 'SerializationException', message: e.message };
    }
    res.writeHead(status, { 'Content-Type': 'application/x-amz-json-1.1' });
    res.end(JSON.stringify(reply));
  });
}).listen(port, '127.0.0.1', () => console.log(`firehose stand-in on https://127.0.0.1:${port}`));
