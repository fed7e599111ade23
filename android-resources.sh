#!/bin/bash
# Puts a module's AAR dependencies on its class path and links its resources with aapt2.
# Usage: android-resources.sh MODULE_DIR PACKAGE (run by Maven in generate-sources).
set -euo pipefail
base="$1"; pkg="$2"; t="$base/target"
rm -rf "$t/aar" "$t/res-flat" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/res-flat" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
overlays=(); extra=()
for aar in "$t"/aars/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$t/aar/$name"
  unzip -qo "$aar" -d "$dir"
  # Classes of every AAR (and its libs/*.jar) join the module's classes, so they are on the
  # compile and test class path.
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$t/res-flat/$name.zip"
    overlays+=(-R "$t/res-flat/$name.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$t/res-flat/module.zip"
extra_packages=$(printf '%s\n' "${extra[@]}" | grep -v "^$pkg\$" | sort -u | paste -sd: -)
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$base/src/main/AndroidManifest.xml" -o "$t/resources.apk" \
  --java "$t/generated-sources/r" --auto-add-overlay "$t/res-flat/module.zip" "${overlays[@]}" \
  ${extra_packages:+--extra-packages "$extra_packages"}
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
