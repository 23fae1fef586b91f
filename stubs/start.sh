#!/usr/bin/env bash
# Installs and starts the local replacements of the AWS services that the kinesis module uses,
# on the ports that stubs/regions.xml names, and waits until each answers:
#   4567 kinesalite (Kinesis), 4568 dynalite (DynamoDB, the KCL's lease table),
#   4569 s3rver (S3, account S3RVER / S3RVER), 4570 firehose.js (a Firehose stand-in).
# 4571 (CloudWatch, where the KCL publishes metrics) is left closed.
# They run over HTTPS with a self-signed localhost certificate made here; logs go to stubs/run/.
set -euo pipefail
cd "$(dirname "$0")"
npm ci --no-audit --no-fund --loglevel=error
mkdir -p run
if [ -f run/pids ]; then kill $(cat run/pids) 2>/dev/null || true; sleep 1; fi
rm -rf run/s3 && mkdir run/s3
[ -f run/cert.pem ] || openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=localhost \
    -addext "subjectAltName=IP:127.0.0.1,DNS:localhost" -keyout run/key.pem -out run/cert.pem 2>/dev/null

start() {
    local name=$1
    shift
    nohup "$@" > "run/$name.log" 2>&1 &
    echo $! >> run/pids
}
: > run/pids
start kinesalite node_modules/.bin/kinesalite --ssl --port 4567
start dynalite node_modules/.bin/dynalite --ssl --port 4568
start s3rver node_modules/.bin/s3rver --directory run/s3 --address 127.0.0.1 --port 4569 \
    --key run/key.pem --cert run/cert.pem
start firehose node firehose.js 4570 run/key.pem run/cert.pem 4569

for port in 4567 4568 4569 4570; do
    for _ in $(seq 150); do
        curl -sk -o /dev/null "https://127.0.0.1:$port/" && continue 2
        sleep 0.2
    done
    echo "the stub on port $port did not answer; see stubs/run/" >&2
    exit 1
done
echo "stubs ready"
