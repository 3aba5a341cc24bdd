#!/usr/bin/env bash
# Build step (generate-sources): unpacks the resolved AARs (classes onto the class path, res for aapt), then links the
# app's and the AARs' resources with Debian's aapt against framework-res.apk into R.java (one per package) and the
# resource apk that Robolectric reads.  Usage: android-res.sh <build dir>
set -euo pipefail
T="$1"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "needs: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # $1 aar, $2 classes dir
  local name dir; name=$(basename "$1" .aar); dir="$T/aar/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$1" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (e.g. core-ktx's ViewGroup.children) by its module file
    [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; }
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then # aapt1 cannot read some aapt2 spellings
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
}
for a in "$T"/aar-files/main/*.aar; do [ -f "$a" ] && unpack "$a" "$T/classes"; done
for a in "$T"/aar-files/test/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-classes"; done

resdirs=(-S src/main/res); pkgs="com.umeng.umzid:com.dorlelor.shortcutbadge"
for a in "$T"/aar-files/main/*.aar; do
  dir="$T/aar/$(basename "$a" .aar)"
  if [ -d "$dir/res" ]; then
    resdirs+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2); pkgs="$pkgs:$p"
    fi
  fi
done
ids="$T/generated-res/ids/values"; mkdir -p "$ids"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' src/main/res "$T"/aar/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u \
    | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$ids/referenced_ids.xml"
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  "${resdirs[@]}" -S "$T/generated-res/ids" -A src/main/assets -J "$T/generated-sources/r" \
  --extra-packages "$pkgs" --output-text-symbols "$T" -F "$T/resources.ap_"
