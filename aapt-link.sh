#!/usr/bin/env bash
# Links the app's resources with the AARs' (unpacked by android-libs) using Debian's aapt against the
# API 29 framework. Writes target/resources.ap_ for Robolectric, the libraries' R.java files into
# target/generated-sources/r, and Robolectric's test_config.properties. The app keeps its own
# src/main/java/.../R.java; res/values/public.xml, made here from it, gives aapt the same ids.
set -euo pipefail
cd "$(dirname "$0")"
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
app_r=src/main/java/com/valbelio/valbelio_android/R.java

rm -rf "$target/res" "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
cp -r src/main/res "$target/res"
# public.xml: one entry per R.java field, with R.java's id.
awk '
  /public static final class/ { type = $5 }
  /public static final int/ { name = $5; id = $7; sub(/;/, "", id)
    gsub(/_/, ".", name) ; if (type != "style") name = $5
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id }
  BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
  END { print "</resources>" }' "$app_r" > "$target/res/values/public.xml"

args=(-S "$target/res") packages=()
for dir in android-libs/target/aar/*; do
  [ -d "$dir" ] || continue
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && args+=(-A "$dir/assets")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages+=("$package")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
rm -f "$target/generated-sources/r/com/valbelio/valbelio_android/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.valbelio.valbelio_android
PROPS
