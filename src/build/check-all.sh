#!/usr/bin/env bash
# Compiles every Java file of src/main/java and stubs/ with javac, whatever the compile list says, and writes
# the errors to target/check-all/errors.txt with a count per package: a map of what is still missing.
# Needs one `mvn -o generate-sources` first (R.java, the AARs' classes). Kotlin files are not compiled here.
set -uo pipefail
cd "$(dirname "$0")/../.."
out=target/check-all; rm -rf "$out"; mkdir -p "$out/classes"
[ -f target/classpath.txt ] || mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
find src/main/java stubs/src/main/java target/generated-sources/r -name '*.java' > "$out/files.txt"
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 1000000 -d "$out/classes" \
  -cp "target/classes:$(cat target/classpath.txt)" @"$out/files.txt" > "$out/errors.txt" 2>&1
grep -c 'error:' "$out/errors.txt"
grep 'error:' "$out/errors.txt" | sed -E 's#^(src/main/java|stubs/src/main/java)/##; s#/[^/]*\.java:.*##' | sort | uniq -c | sort -rn > "$out/by-package.txt"
