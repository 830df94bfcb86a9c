#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and compiles the resources with aapt:
# R classes for the app and its libraries, and the .ap_ that Robolectric reads.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages="com.example.pokingbeadslibrary"
for aar in "$target"/aar/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$target/aar/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  case "$name" in
    androidx.test*) out="$target/test-classes" ;;
    *) out="$target/classes"
       [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
       if [ -s "$dir/R.txt" ]; then
         pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
         packages="$packages:$pkg"
       fi ;;
  esac
  [ -f "$dir/classes.jar" ] && (cd "$out" && unzip -q -o "$dir/classes.jar")
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" --extra-packages "$packages" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
printf 'android_resource_apk=%s\nandroid_custom_package=net.telnezo.dev.android.abacus\n' \
  "$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
