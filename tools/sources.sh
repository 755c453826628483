#!/usr/bin/env bash
# Runs inside `mvn` (exec-maven-plugin, phase generate-sources): copies src/main/java to
# target/generated-sources/app less the first-commit files named in pending-sources.txt (those that
# do not compile yet, see README.md). Kotlin and javac compile the copy.
set -euo pipefail
BASEDIR=${1:?usage: sources.sh <project basedir>}
OUT="$BASEDIR/target/generated-sources/app"
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASEDIR/src/main/java/." "$OUT/"
n=0
if [ -f "$BASEDIR/pending-sources.txt" ]; then
  while IFS= read -r p; do
    case "$p" in ''|'#'*) continue;; esac
    [ -f "$OUT/$p" ] || { echo "pending-sources.txt names $p, which src/main/java lacks" >&2; exit 1; }
    rm -f "$OUT/$p"; n=$((n + 1))
  done < "$BASEDIR/pending-sources.txt"
fi
echo "sources: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) files to compile, $n pending"
