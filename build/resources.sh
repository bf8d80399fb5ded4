#!/bin/bash
# Builds the Android resources for Maven: unpacks the AARs that the dependency plugin copied,
# pins the ids of the committed androidx/core/R.java through a public.xml, runs Debian's aapt
# to make R.java and the resource apk, and tells Robolectric where that apk is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAR=$T/aar
rm -rf "$AAR/x" "$AAR/public"
mkdir -p "$AAR/x" "$AAR/public/values" $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

res_dirs=()
for f in "$AAR"/all/*.aar; do
  name=$(basename "$f" .aar)
  dir="$AAR/x/$name"
  unzip -q -o "$f" -d "$dir"
  # classes of main libraries go with the app's classes, the rest (androidx.test) with the tests
  if [ -f "$AAR/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$out"
  [ -d "$dir/res" ] && [ -f "$AAR/main/$name.aar" ] && res_dirs+=(-S "$dir/res")
done

# public.xml from the committed androidx.core R: every type but attr (aapt needs attr first)
awk '
  /static final class/ { type = $5 }
  /public static final int [A-Za-z_0-9]+ *= *0x/ {
    if (type == "attr" || type == "styleable") next
    name = $5; sub(/=.*/, "", name); val = $0; sub(/.*= */, "", val); sub(/;.*/, "", val)
    if (type == "style") gsub(/_/, ".", name)
    if (type == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", name
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, val
  }
  BEGIN { print "<resources>" } END { print "</resources>" }
' src/main/java/androidx/core/R.java > "$AAR/public/values/public.xml"

extra=androidx.appcompat:com.google.android.material:androidx.recyclerview:androidx.cardview:androidx.coordinatorlayout:androidx.transition
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res -S "$AAR/public" "${res_dirs[@]}" -A src/main/assets -0 mp3 \
  --extra-packages $extra -J $T/generated-sources/r -F $T/resources.ap_

echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
