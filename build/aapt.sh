#!/usr/bin/env bash
# Unpacks the AARs (classes into target/classes, res for aapt), then runs Debian's aapt (aapt1)
# to make R for the app and every library package with resources, and target/resources.ap_.
#   $1 = target dir, $2 = framework-res.apk
set -euo pipefail
target=$1; framework=$2
x=$target/aar-x; mkdir -p "$x" "$target/classes" "$target/generated-sources/r"
res_args=(); pkgs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar); d=$x/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
    if [ -d "$d/res" ]; then
      # what aapt1 cannot read: API 30+ folders, <id name>, format= on android: attrs
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      # forward @id/ references in layouts
      find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
