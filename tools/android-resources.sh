#!/usr/bin/env bash
# Maven puts no AAR on a class path and has no Android resource step. This script, run by the
# build at generate-sources, unpacks the AARs copied into target/aars (classes and libs into
# target/classes, test AARs into target/test-classes), compiles the app's and the AARs' resources
# together with Debian's aapt into R classes and target/resources.ap_, and writes the config that
# tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack_classes() { # aar dir, output dir
    [ -f "$1/classes.jar" ] && unzip -q -o "$1/classes.jar" -d "$2"
    for jar in "$1"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    return 0
}

res=(-S src/main/res)
packages=()
for aar in $(find "$T/aars" -name '*.aar' | sort); do
    dir="$T/aar-x/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    unpack_classes "$dir" "$T/classes"
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # navigation-common's R is in the sources, with ids that public.xml pins
    if [ -d "$dir/res" ] && [ "$package" != androidx.navigation.common ]; then
        packages+=("$package")
    fi
    if [ -d "$dir/res" ]; then
        # What aapt 10 does not take in AAR values: <id/> elements, formats on android: attrs,
        # and android:lStar, which API 29's framework lacks.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
            -e 's#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g' {} +
        res+=(-S "$dir/res")
    fi
done
for aar in $(find "$T/test-aars" -name '*.aar' 2>/dev/null | sort); do
    dir="$T/aar-x/test-$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    unpack_classes "$dir" "$T/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
    "${res[@]}" --custom-package com.dralatix.addonss --extra-packages "$extra" \
    -I "$FRAMEWORK" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dralatix.addonss
PROPS
