#!/usr/bin/env bash
# Runs the app as a user would: the feed stand-in serves a feed folder (the sample feed unless
# one is given) and MicroEmulator's window runs the MIDlet jar with the stand-in as its HTTP
# proxy. Closing the emulator stops the stand-in. Usage: ./run.sh [feed-folder]
set -e
cd "$(dirname "$0")"
feed=${1:-stubs/feed}
port=${FEED_PORT:-8765}
mvn -B -q package -DskipTests
mvn -B -q dependency:copy -Dartifact=org.microemu:microemulator:2.0.4 -DoutputDirectory=target
java -cp target/classes FeedServer "$feed" "$port" &
trap "kill $!" EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -jar target/microemulator-2.0.4.jar target/cricket-scores.jar
