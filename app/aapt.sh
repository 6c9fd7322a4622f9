#!/bin/bash
# Makes R.java (for com.mireza.app and every library package) and the compiled resources
# (target/resources.ap_) from src/main/res and the res/ of each unpacked AAR, with Debian's aapt.
set -e
cd "$(dirname "$0")"
main=../src/main
aars=../aars/target/aars
out=${1:-target}
mkdir -p $out/generated-sources/r $out/test-classes/com/android/tools
args=(-S $main/res)
pkgs=()
for d in $aars/*/; do
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ -d "$d/res" ] || continue
    args+=(-S "$d/res")
    pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d $main/assets ] && assets=(-A $main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M $main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -J $out/generated-sources/r -F $out/resources.ap_
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$out/resources.ap_
android_custom_package=com.mireza.app
android_merged_manifest=$(cd $main && pwd)/AndroidManifest.xml
PROPS
