#!/usr/bin/env bash
# Starts the app: the ad-config stand-in server on loopback, then the launcher activity under
# Robolectric with the native-lib stand-in pointed at that server.
cd "$(dirname "$0")"
port=${PORT:-8765}
java stubs/AdConfigServer.java "$port" stubs/ad-config.json &
server=$!
trap 'kill $server' EXIT
sleep 2
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dadconfig.url="http://127.0.0.1:$port/config"
