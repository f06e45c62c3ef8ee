#!/bin/bash
# Build step run by the pom (generate-sources): unpacks the AARs that Maven resolved
# (classes into target/classes, res into aapt) and compiles src/main/res with Debian's aapt
# into R classes for the app and every library package, plus the resource apk Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes" "$t/aar" "$t/generated-sources/r"
resdirs=(); pkgs=()
for aar in $(tr ':' ' ' < "$t/aars.txt"); do
  name=$(basename "$aar" .aar); d=$t/aar/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
    # Kotlin's module files name the top-level functions (lifecycleScope, withStateAtLeast ...) to kotlinc.
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true; done
    [ -d "$d/res" ] && python3 "$base/build/fixres.py" "$d/res"
  fi
  [ -d "$d/res" ] && resdirs+=("$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in $(tr ':' ' ' < "$t/test-aars.txt"); do
  unzip -qo "$aar" classes.jar -d "$t/aar/test" && unzip -qo "$t/aar/test/classes.jar" -d "$t/test-classes" -x 'META-INF/*'
done
rm -rf "$t/src-main"
# A small "android" package declaring the framework resources of API 30+ that AAR resources name.
stub=$t/aar/android-stub
if [ ! -f "$stub/stub.apk" ]; then
  mkdir -p "$stub/res/values"
  cp "$base/build/android-stub.xml" "$stub/res/values/public.xml"
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$stub/AndroidManifest.xml"
  aapt package -f -x -M "$stub/AndroidManifest.xml" -S "$stub/res" -F "$stub/stub.apk"
fi
A=(); [ -d "$base/src/main/assets" ] && A=(-A "$base/src/main/assets")
S=(-S "$base/src/main/res"); for r in "${resdirs[@]}"; do S+=(-S "$r"); done
rm -rf "$t/r-src" && mkdir -p "$t/r-src"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${S[@]}" "${A[@]}" -I "$fw" -I "$stub/stub.apk" -J "$t/r-src" -F "$t/resources.ap_" 2>&1 \
  | { grep -v -E 'ResourceType W|Package not found for resource #0101|ANDROID_AAPT_IGNORE' || true; }
[ "${PIPESTATUS[0]}" = 0 ]
r=$(find "$t/r-src" -name R.java)
out=$t/generated-sources/r; rm -rf "$out"; mkdir -p "$out"
for p in com.zennodor.stay $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p "$out/${p//.//}"
  sed "s/^package .*;/package $p;/" "$r" > "$out/${p//.//}/R.java"
done
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.zennodor.stay
PROPS
