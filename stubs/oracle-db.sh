#!/usr/bin/env bash
# Stand-in for the two Oracle database servers: H2's own TCP server, on localhost only, holding
# the databases pihaklain and put made from sql/*.sql (in data/, which git ignores). Runs in the
# foreground until stopped. H2_PORT chooses the port (default 9092).
set -eu
cd "$(dirname "$0")/.."
H2_VERSION=2.3.232
PORT="${H2_PORT:-9092}"
DATA="$PWD/data"
JAR="$DATA/h2-$H2_VERSION.jar"
[ -f "$JAR" ] || mvn -B -q dependency:copy -Dartifact=com.h2database:h2:$H2_VERSION -DoutputDirectory="$DATA"
for db in pihaklain put; do
  [ -f "$DATA/$db.mv.db" ] || java -cp "$JAR" org.h2.tools.RunScript -url "jdbc:h2:$DATA/$db" -user sa -password sa -script "sql/$db.sql"
done
echo "export DB_PIHAK_LAIN='jdbc:h2:tcp://localhost:$PORT/pihaklain;sa;sa'"
echo "export DB_DJP1107PUT='jdbc:h2:tcp://localhost:$PORT/put;sa;sa'"
exec java -cp "$JAR" org.h2.tools.Server -tcp -tcpPort "$PORT" -baseDir "$DATA"
