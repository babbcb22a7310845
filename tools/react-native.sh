#!/usr/bin/env bash
# Build step (run by Maven in generate-sources, before tools/android-res.sh): React Native's Android build is served
# only inside the npm registry's react-native package (android/com/facebook/react/react-native/<ver>/, a Maven
# repository). npm pack fetches that exact version (npm checks its integrity), the .aar is checked against the
# .sha1 beside it and put with the other AARs in target/aar-files, where tools/android-res.sh unpacks it.
# Its POM's dependencies are named in pom.xml.
set -euo pipefail
ver=$1
t=$(cd "$(dirname "$0")/.." && pwd)/target
aar=$t/aar-files/react-native-$ver.aar
[ -f "$aar" ] && exit 0
mkdir -p "$t/react-native" "$t/aar-files"
cd "$t/react-native"
[ -f "react-native-$ver.tgz" ] || npm pack --prefer-offline --silent "react-native@$ver" >/dev/null
d=package/android/com/facebook/react/react-native/$ver
tar xzf "react-native-$ver.tgz" "$d/react-native-$ver.aar" "$d/react-native-$ver.aar.sha1"
echo "$(cat "$d/react-native-$ver.aar.sha1")  $d/react-native-$ver.aar" | sha1sum -c --quiet
cp "$d/react-native-$ver.aar" "$aar"
