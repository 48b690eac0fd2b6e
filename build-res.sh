#!/bin/bash
# Android part of the Maven build, run by exec-maven-plugin in generate-sources:
#   bash build-res.sh APP_PACKAGE TARGET_DIR        (working directory: the project)
# Needs Debian's aapt (it ships /usr/bin/aapt2) and android-framework-res packages, and unzip.
set -euo pipefail
PKG=$1 T=$2
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt2 >/dev/null && [ -f $FW ] ||
  { echo "build-res.sh: run: apt-get install aapt android-framework-res" >&2; exit 1; }

# 1. Unpack every AAR that Maven resolved (all.txt, in Maven's order: a library before its
#    dependencies). Classes of compile-scope AARs go to target/classes, of test-only AARs
#    (androidx.test:monitor ...) to target/test-classes; res/ is compiled by aapt2, assets/ kept.
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/classes $T/test-classes $T/generated-sources/r
RES=() ASSETS=() LIBPKGS=() i=0
[ -d src/main/assets ] && ASSETS+=(-A src/main/assets)   # first -A wins on a clash
for aar in $(tr ':' ' ' < $T/aar/all.txt); do
  i=$((i + 1)) d=$T/aar/x/$i              # numbered: two AARs may share a file name
  unzip -qo "$aar" -d $d
  out=$T/test-classes
  if tr ':' '\n' < $T/aar/main.txt | grep -xF "$aar" >/dev/null; then
    out=$T/classes
    if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then   # overlays: the last one given wins, so
      aapt2 compile --dir $d/res -o $d/res.zip      # prepend: dependencies before dependents
      RES=(-R $d/res.zip "${RES[@]}")
    fi
    [ -n "$(ls -A $d/assets 2>/dev/null)" ] && ASSETS+=(-A $d/assets)
    [ -s $d/R.txt ] && LIBPKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)")
  fi
  for jar in $d/classes.jar $d/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
done

# The stand-ins' resources (stubs/res) come after the libraries and before the app; their
# packages get an R of their own.
if [ -n "$(ls -A stubs/res 2>/dev/null)" ]; then
  aapt2 compile --dir stubs/res -o $T/aar/stubs.zip
  RES+=(-R $T/aar/stubs.zip)
  LIBPKGS+=($(cat stubs/packages.txt 2>/dev/null))
fi
EXTRA=$(printf '%s\n' "${LIBPKGS[@]}" | sort -u | grep -vxF "$PKG" | paste -sd: -)

# 2. Fixed ids: the hand-written tables src/main/java/<pkg>/R$<type>.java plus
#    src/main/stable-ids.txt (minus its # comments), in aapt2's "pkg:type/name = 0x7f..." form.
awk -v p=$PKG 'match($0, /int [A-Za-z0-9_]+ = 0x7f[0-9a-fA-F]+;/) {
       split(substr($0, RSTART, RLENGTH), w, /[ =;]+/)
       t = FILENAME; sub(/.*R\$/, "", t); sub(/\.java$/, "", t)
       print p ":" t "/" w[2] " = " w[3] }' src/main/java/${PKG//.//}/R\$*.java > $T/aar/stable-ids.txt
sed 's/#.*//' src/main/stable-ids.txt >> $T/aar/stable-ids.txt

# 3. Compile the app's res and link it last (it overrides the libraries): R.java for the app and
#    every library package (same ids), and the resources apk (resources.arsc, binary manifest
#    and XML, assets) for Robolectric.
aapt2 compile --dir src/main/res -o $T/aar/app.zip
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids $T/aar/stable-ids.txt "${RES[@]}" -R $T/aar/app.zip "${ASSETS[@]}" \
  --java $T/generated-sources/r ${EXTRA:+--extra-packages $EXTRA} --output-text-symbols $T/R.txt

# 4. Tell Robolectric where they are (read by RobolectricTestRunner from the test class path).
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOT
