#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources. Needs Debian packages aapt, android-framework-res, unzip.
#  1. copies src/main/java (+ src/main/kotlin, stubs/java: the stand-ins) minus scripts/excluded-sources.txt to target/src (the compile source root)
#  2. unzips the AARs that maven-dependency-plugin copied to target/aars (target/aars-test) and merges each
#     classes.jar and libs/*.jar into target/classes (target/test-classes), so kotlinc, javac and surefire see them
#  3. aapt v1: R.java for the app (+ tiny R for every library package), resources -> target/resources.ap_
#  4. writes com/android/tools/test_config.properties so Robolectric finds the manifest and resources.ap_
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

# 1. sources, minus the excluded ones (lines are paths or bash globs relative to src/main/java, ** allowed)
rm -rf $T/src && mkdir -p $T/src
for d in src/main/java src/main/kotlin stubs/java; do if [ -d $d ]; then cp -a $d/. $T/src/; fi; done
if [ -f "${EXCLUDED_LIST:-scripts/excluded-sources.txt}" ]; then
  (cd $T/src && shopt -s globstar nullglob &&
   { grep -v -e "^[[:space:]]*#" -e "^[[:space:]]*$" "$OLDPWD/${EXCLUDED_LIST:-scripts/excluded-sources.txt}" || true; } | while read -r p; do rm -rf -- $p; done)
fi

# 2. AARs (class output folders are emptied first, so classes of newly excluded sources can't linger)
rm -rf $T/aar $T/classes $T/test-classes && mkdir -p $T/aar $T/classes $T/test-classes
unpack() { # $1: folder of .aar files, $2: where their classes go
  local f n d j
  for f in $T/$1/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d=$T/aar/$n
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions" "$2/META-INF/MANIFEST.MF"
}
unpack aars $T/classes
unpack aars-test $T/test-classes
# aapt v1 can't read three things newer AARs contain: <id name=".."/> (wants <item type="id">), a format
# on an android: attr inside declare-styleable ("already defined"), and forward @id/ references in layouts
sed -i -E -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' $T/aar/*/res/values*/*.xml
sed -i -e 's#"@id/#"@+id/#g' $T/aar/*/res/layout*/*.xml

# 3. aapt: app res first (wins), then every library's res (alphabetical; no library here overrides another)
# aapt v1 has no 'navigation' resource type: graphs are compiled as xml resources (@navigation/ -> @xml/)
# and R.navigation is added below as an alias of R.xml (NavInflater reads any XML resource).
RES=src/main/res navnames=""
if compgen -G "src/main/res/navigation*" >/dev/null; then
  rm -rf $T/res && cp -a src/main/res $T/res && RES=$T/res
  for d in $RES/navigation*; do
    x=$RES/xml${d#$RES/navigation}; mkdir -p "$x"
    for f in "$d"/*; do
      if [ -e "$x/$(basename "$f")" ]; then echo "navigation and xml both have $(basename "$f")" >&2; exit 1; fi
      mv "$f" "$x/"; navnames+=" $(basename "$f" .xml)"
    done
    rmdir "$d"
  done
  grep -rl '@navigation/' $RES | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
args=(-S $RES) pkgs=()
for d in $T/aar/*/; do
  [ -s "$d/R.txt" ] || continue                      # library has an R class only if R.txt is not empty
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
done
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${args[@]}" -J $T/src -F $T/resources.ap_
# Library R classes: instead of aapt --extra-packages (a full copy of R per package: 36 x 43k lines here,
# ~10 s of javac), each library's R.<type> extends the app's R.<type>; getstatic resolves inherited fields.
APP_R=$T/src/${APP_PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$APP_R"
if [ -n "$navnames" ]; then
  { sed '$d' "$APP_R"; echo "    public static class navigation {"
    for n in $(printf '%s\n' $navnames | sort -u); do echo "        public static final int $n = xml.$n;"; done
    echo "    }"; echo "}"; } > "$APP_R.tmp" && mv "$APP_R.tmp" "$APP_R"
fi
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p "$T/src/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$T/src/${p//.//}/R.java"
done

# 4. Robolectric "build system API" config (what AGP writes for includeAndroidResources)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
EOP
