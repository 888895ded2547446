#!/usr/bin/env bash
# Compiles the app's resources and those of the unpacked AARs with aapt2, and makes
# target/resources.ap_ and the R classes (called by pom.xml; see README.md).
set -euo pipefail
t=target; z=$t/res-zips; rm -rf $z; mkdir -p $z $t/generated-sources/r
libs=(); pkgs=()
for f in $t/aars/*.aar; do
  [ -d "${f%.aar}" ] || (mkdir "${f%.aar}" && cd "${f%.aar}" && jar xf "../$(basename "$f")")
done
for d in $t/aars/*/; do
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  n=$(basename "$d")
  # framework-res here is API 29: core's android:lStar (API 31) becomes an own attribute.
  sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' "$d"res/values/values.xml 2>/dev/null || true
  aapt2 compile --dir "$d/res" -o "$z/$n.zip"
  libs+=(-R "$z/$n.zip")
done
aapt2 compile --dir src/main/res -o $z/app.zip
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
[ -d $t/assets ] && assets+=(-A $t/assets)
aapt2 link -o $t/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --java $t/generated-sources/r --auto-add-overlay \
  "${libs[@]}" -R $z/app.zip "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
