#!/bin/bash
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
if [ "${1:-}" = certs ]; then [ ! -f stubs/instagram/certs.sh ] || bash stubs/instagram/certs.sh "$T/standin"; exit 0; fi
rm -rf "$T/aar" "$T/generated-sources/r"; mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
S=() P=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  unzip -qo "$a" -d "$d"
  case $n in
    com.android.support.*|android.arch.*)
      [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$T/classes"
      if [ -d "$d/res" ]; then S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi;;
  esac
done
X=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$X" -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" > "$T/test-classes/com/android/tools/test_config.properties"
