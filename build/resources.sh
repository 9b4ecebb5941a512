#!/usr/bin/env bash
# Explodes the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (target/classes, or target/test-classes for test-only AARs) and compiles the app's and
# the libraries' resources with Debian's aapt into R sources and target/resources.ap_.
# Argument: the framework-res.apk that aapt links against.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
target=target
out=$target/aar/exploded
rm -rf "$out" && mkdir -p "$out" "$target/classes" "$target/test-classes"

explode() { # aar, folder for its classes
  local name dir
  name=$(basename "$1" .aar)
  dir=$out/$name
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}

for aar in "$target"/aar/main/*.aar; do explode "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do
  [ -f "$target/aar/main/$(basename "$aar")" ] || explode "$aar" "$target/test-classes"
done

# aapt v1 reads no aapt2-only syntax: rewrite it in the exploded res/ folders
res_dirs=()
for res in $(ls -d "$out"/*/res 2>/dev/null | sort); do
  [ -f "$target/aar/main/$(basename "$(dirname "$res")").aar" ] || continue
  rm -rf "$res"/*-v3[0-5]
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
  res_dirs+=(-S "$res")
done

gen=$target/generated-sources/r
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -J "$gen" \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core:androidx.drawerlayout:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate:androidx.transition:androidx.viewpager2:com.google.android.material:com.google.android.gms.common \
  -F "$target/resources.ap_" -S src/main/res "${res_dirs[@]}"
