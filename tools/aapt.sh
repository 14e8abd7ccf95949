#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs, gathers their classes into one jar for javac and
# surefire, makes R for the app, its application id and each library package with Debian's aapt, the resource
# APK that Robolectric loads, and Robolectric's test_config.properties.
set -e
out=$(mkdir -p "$1" && cd "$1" && pwd)
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$out/aar
gen=$out/generated-sources/r
rm -rf "$out/aar-jars" "$out/aar-classes" "$gen"
mkdir -p "$out/aar-jars" "$out/aar-classes" "$gen" "$out/robolectric-config/com/android/tools"
res=()
packages=com.freemusic.mp3player.oreoplayer
for f in "$aar"/*.aar; do
  d=${f%.aar}/
  [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml 2>/dev/null || true)
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && (cd "$out/aar-classes" && unzip -qo "$j")
  done
  case $(basename "$d") in androidx.test*|monitor*|espresso*) continue ;; esac
  if [ -d "$d"res ]; then
    res+=(-S "$d"res)
    packages=$packages:$(tr '\n' ' ' < "$d"AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  fi
done
(cd "$out/aar-classes" && rm -rf META-INF && jar cf ../aar-jars/aar-classes.jar .)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/resources.ap_" \
  --extra-packages "$packages"
cat > "$out/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=oreo.player.music.org.oreomusicplayer
PROPS
