#!/usr/bin/env bash
# Runs in generate-sources: puts the AARs' classes on the class path, makes R with aapt,
# writes Robolectric's test_config.properties and lays out the sources to compile.
# $1 = "list" (leave out the files named in build/out-of-build.txt) or "all"; $2 = the build folder.
set -euo pipefail
cd "$(dirname "$0")/.."
mode=${1:-list}
T=${2:-target}

# Classes of an earlier build must not stand in for files that are out now.
rm -rf "$T/classes"

unpack() { # $1 = folder of AARs, $2 = classes output
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.done"
    fi
    mkdir -p "$2"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
      [ -f "$jar" ] && { unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$2" >/dev/null 2>&1 || [ $? -eq 11 ]; }
    done
  done
  return 0
}
unpack $T/aars/main $T/classes
unpack $T/aars/test $T/test-classes

# The AARs' res, rewritten for aapt 1 (API 29 framework), and their packages.
python3 build/aar_res.py $T
args=()
while read -r res; do args+=(-S "$res"); done < $T/aar-res/dirs.txt
pkgs=$(cat $T/aar-res/packages.txt)
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${args[@]}" \
  $([ -d src/main/assets ] && echo -A src/main/assets) \
  ${pkgs:+--extra-packages "$pkgs"} \
  -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools $T/tmp
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath $T)/resources.ap_
android_custom_package=com.renlaro.android.hhostore
PROPS

# The stand-in for lorredex's native library (stubs/gojni), built for this machine; tests load it from $T/native.
if command -v gcc >/dev/null && [ ! $T/native/libgojni.so -nt stubs/gojni/gojni.c ]; then
  jdk=${JAVA_HOME:-}
  [ -f "$jdk/include/jni.h" ] || jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac || command -v java)")")")
  mkdir -p $T/native
  if gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" stubs/gojni/gojni.c -o $T/native/libgojni.so.tmp; then
    mv $T/native/libgojni.so.tmp $T/native/libgojni.so
  else
    echo "prepare.sh: libgojni not built: lorredex's native methods stay unlinked" >&2
  fi
fi

rm -rf $T/app-src
cp -r src/main/java $T/app-src
if [ "$mode" = list ]; then
  { grep -v '^\s*\(#\|$\)' build/out-of-build.txt || true; } | while read -r f; do rm -f "$T/app-src/$f"; done
fi
