#!/bin/bash
# Unpacks the androidx AARs onto the class path and makes R and the resource table with aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=${1:-target}
rm -rf $t/aar-x $t/generated-sources/r && mkdir -p $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for dir in aar aar-test; do
  for f in $t/$dir/*.aar; do
    [ -e "$f" ] || continue
    x=$t/aar-x/$(basename "$f" .aar)
    unzip -qo "$f" -d "$x"
    out=$t/classes; [ $dir = aar-test ] && out=$t/test-classes
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d $out
    if [ $dir = aar ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      # aapt here knows ids only as <item type="id">
      sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/' "$x"/res/values/*.xml
      res+=(-S "$x/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages $extra} -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_custom_package=ru.renvarel.transitkpp
P
