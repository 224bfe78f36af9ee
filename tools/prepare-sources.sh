#!/usr/bin/env bash
# Copies the source roots (src/main/java, stubs/) into target/prepared-sources, less the files named in
# tools/excluded-sources.txt (paths relative to the project root; '#' starts a comment). The list holds
# the files that do not compile yet; the README names those left out for good.
set -euo pipefail
BASE=$(cd "${1:?basedir}" && pwd)
OUT=$BASE/target/prepared-sources
rm -rf "$OUT"
mkdir -p "$OUT"
for root in src/main/java stubs; do
  [ -d "$BASE/$root" ] && cp -r "$BASE/$root/." "$OUT/"
done
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/tools/excluded-sources.txt" | while read -r f; do
  [ -n "$f" ] || continue
  rel=${f#src/main/java/}
  rel=${rel#stubs/}
  rm -f "$OUT/$rel"
done
