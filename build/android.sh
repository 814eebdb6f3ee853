#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (test-only ones to target/test-aars), puts their
# classes on the class path, rewrites uCrop's old support library to androidx with Jetifier, builds
# the resources with Debian's aapt into target/resources.ap_ and the library R classes, and writes
# Robolectric's test_config.properties. $1 is the Jetifier class path. Run by Maven in generate-sources.
set -euo pipefail
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

for f in "$T"/aars/ucrop-*.aar; do
  [ -f "$f.jetified" ] || { java -cp "$1" build/Jetify.java "$f" "$f.jetified"; }
done

res=(); pkgs=()
unpack() { # $1 = aar, $2 = classes dir
  local d="$T/aar/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 needs three rewrites of newer resource files.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for f in "$T"/aars/*.aar; do
  if [ -f "$f.jetified" ]; then cp "$f.jetified" "$T/aar/$(basename "$f")"; f="$T/aar/$(basename "$f")"; fi
  unpack "$f" "$T/classes"
done
for f in "$T"/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$f")" ] || unpack "$f" "$T/test-classes"
done

aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# The committed R.java is the app's R.
rm -f "$T/generated-sources/r/com/lanbero/yxydjwsyxj/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.lanbero.yxydjwsyxj
P
