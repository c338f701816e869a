#!/usr/bin/env bash
# Compiles the given source folders or files (and what they use, from src/main/java and stubs)
# outside Maven, and prints the errors, for work on packages not yet in the build.
# usage: tools/check.sh [-o OUT] PATH...   (OUT: a folder of one's own; R comes from OUT/generated-sources/r)
set -u
cd "$(dirname "$0")/.."
OUT=/tmp/check-$$
if [ "${1:-}" = "-o" ]; then OUT=$2; shift 2; fi
mkdir -p "$OUT"
[ -f target/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
[ -d target/aars ] || mvn -q generate-sources >/dev/null
RES_OUT="$OUT" python3 tools/resources.py >/dev/null || exit 1
rm -rf "$OUT/classes" && mkdir -p "$OUT/classes"
find "$@" -name '*.java' > "$OUT/files.txt"
javac -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -d "$OUT/classes" \
    -cp "target/classes:$(cat target/cp.txt)" \
    -sourcepath "src/main/java:stubs:$OUT/generated-sources/r" @"$OUT/files.txt" 2>&1 | grep -v '^Note:'
