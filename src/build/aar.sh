#!/bin/bash
# Puts the AARs' classes on the class path and makes R for the app, its library and every AAR package.
# Arguments: the build directory, and the framework-res.apk that aapt links against.
set -e
target=$1
android_jar=$2
cd "$(dirname "$0")/../.."
rm -rf "$target/aar-x"
res=()
packages=melrifen.com.library
for aar in $(find "$target/aar" -name '*.aar' | sort); do
    dir=$target/aar-x/${aar#$target/aar/}
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case "$aar" in
        */androidx/test/*) classes=$target/test-classes ;;
        *) classes=$target/classes ;;
    esac
    mkdir -p "$classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages=$packages:$package
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$android_jar" -J "$target/generated-sources/r" \
    --extra-packages "$packages" -F "$target/resources.ap_"
# The repo keeps its own Manifest class
rm -f "$target/generated-sources/r/obdemex/com/maikefeng/Manifest.java"
