#!/usr/bin/env bash
# Copies the app's sources into the tree the compilers read, less the first commit's files that are
# still out of the build (build/excluded-sources.txt: one path or shell glob per line, relative to
# src/main/java; '#' starts a comment). The list only shrinks.
#   stage-sources.sh SRC_MAIN_JAVA EXCLUDED_LIST DEST
set -euo pipefail
SRC=$(cd "$1" && pwd); LIST=$2; DEST=$3
rm -rf "$DEST"; mkdir -p "$DEST"
mapfile -t PATTERNS < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | grep -v '^$' || true)
n=0; skipped=0
while IFS= read -r f; do
  rel=${f#"$SRC"/}; out=0
  for p in "${PATTERNS[@]}"; do
    # shellcheck disable=SC2053
    if [[ $rel == $p || $rel == $p/* ]]; then out=1; break; fi
  done
  if [ $out = 1 ]; then skipped=$((skipped + 1)); continue; fi
  mkdir -p "$DEST/$(dirname "$rel")"; cp "$f" "$DEST/$rel"; n=$((n + 1))
done < <(find "$SRC" -type f \( -name '*.kt' -o -name '*.java' \))
echo "stage-sources: $n files in the build, $skipped still out of it (see $LIST)"
