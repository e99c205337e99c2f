#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied to target/aar-files into target/aar/<name>/
# (jar xf: unzip may be absent), and rewrites what aapt v1 rejects in their values (see below).
set -euo pipefail
target="$1"
mkdir -p "$target/aar"
for f in "$target"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar)
  dir="$target/aar/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$f")
  if [ -d "$dir/res" ]; then
    # aapt v1 also rejects a format given to a platform attribute (android:alpha) inside a declare-styleable.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  fi
  touch "$dir/.done"
done
