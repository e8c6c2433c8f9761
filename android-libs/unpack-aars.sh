#!/usr/bin/env bash
# Unpacks each AAR in $1/aars: classes.jar into $1/classes, and res/, assets/ and the manifest
# into $1/aar/<name>/, with the fixes that Debian's aapt (aapt1, API 29) needs.
set -euo pipefail
target=$1
mkdir -p "$target/classes"
rm -rf "$target/aar"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  # Kotlin finds a library's top-level functions (core-ktx's View.allViews, ...) only through its .kotlin_module.
  [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
  if [ -d "$dir/res" ]; then
    # aapt1 knows no <id name="x"/> in values, nor the attributes of API 30 and later.
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
done
