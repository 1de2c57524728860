#!/usr/bin/env bash
# Turns the AARs copied by maven-dependency-plugin (target/aar/{main,test}/*.aar) into what javac and
# Robolectric use:
#  - classes.jar and libs/*.jar of each AAR -> target/classes (test-scope AARs -> target/test-classes)
#  - aapt: src/main/res + every AAR res/ -> R.java for com.ixmeto.sdk and each AAR package with resources,
#    and target/resources.ap_ (compiled resources + manifest) for Robolectric.
set -euo pipefail
cd "${1:-.}"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "need Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

res=(-S src/main/res)   # the first -S wins on conflicts
pkgs=()
for scope in main test; do
  out=target/classes; [ "$scope" = test ] && out=target/test-classes
  mkdir -p "$out"
  for aar in target/aar/"$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    if [ "$scope" = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
    fi
  done
  rm -f "$out/META-INF/MANIFEST.MF"
done

rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J target/generated-sources/r -F target/resources.ap_
