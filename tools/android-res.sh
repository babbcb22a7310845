#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks each AAR that maven-dependency-plugin copied to
# target/aar-files, puts its classes on the compile and test class paths (target/classes; test-only AARs: target/test-classes), links src/main/res with
# the AARs' res through Debian's aapt into target/resources.ap_, generates R for com.drarotro and every other R
# package (tools/r-packages.txt and each AAR's package), and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/classes/com/android/tools"
packages=$(grep -v '^#' "$base/tools/r-packages.txt" | tr -s ' \n' ' ')
resdirs=()
for a in "$t"/aar-files/*.aar; do
  [ -f "$a" ] || continue
  d=$t/aar/$(basename "$a" .aar)
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
  done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages="$packages $p"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=(-S "$d/res"); fi
done
# AARs that only the tests use (Robolectric's): classes onto the test class path alone
mkdir -p "$t/test-classes"
for a in "$t"/aar-test-files/*.aar; do
  [ -f "$a" ] && [ ! -f "$t/aar-files/$(basename "$a")" ] || continue
  d=$t/aar/test-$(basename "$a" .aar)
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/test-classes"
  done
done
extra=$(echo $packages | tr ' ' '\n' | grep -vx 'com.drarotro' | sort -u | paste -sd: -)
# Merged assets as a real build merges them: each AAR's assets/, then src/main/assets over them (e.g.
# libphonenumber's metadata, which the login form reads through the AssetManager).
assets=()
assetdir=$t/merged-assets
rm -rf "$assetdir"
mkdir -p "$assetdir"
for d in "$t"/aar/*/; do
  case $(basename "$d") in test-*) continue ;; esac
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$assetdir/"; fi
done
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$assetdir/"; fi
if [ -n "$(ls -A "$assetdir")" ]; then assets=(-A "$assetdir"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$assetdir
android_custom_package=com.drarotro
PROPS
