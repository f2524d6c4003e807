#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (and target/aar-test), puts their classes on the
# class paths, runs aapt over the app's and the AARs' resources to make R (final ids) and the .ap_
# that Robolectric reads through com/android/tools/test_config.properties.
set -eu
top=$(pwd)
t=$top/target
res=""
pkgs=""
unpack() { # $1: folder of AARs, $2: where their classes go
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        d=${aar%.aar}
        rm -rf "$d" && mkdir -p "$d"
        (cd "$d" && jar xf "$aar")
        [ -f "$d/classes.jar" ] && (cd "$2" && jar xf "$d/classes.jar" && rm -rf META-INF)
        if [ "$1" = "$t/aar" ]; then
            [ -d "$d/res" ] && res="$res -S $d/res"
            [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
        fi
    done
    return 0
}
unpack "$t/aar" "$t/classes"
unpack "$t/aar-test" "$t/test-classes"
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/app.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.dataoke.shoppingguide.app1216854
PROPS
