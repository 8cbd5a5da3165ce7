#!/usr/bin/env bash
# Android AAR + resource step for a plain Maven build. exec-maven-plugin runs
# it in generate-sources; the pom passes paths as environment variables.
#
#  1. unpacks every main AAR listed (Maven resolution order) in $AAR_LIST and
#     extracts its classes.jar (+ libs/*.jar) into $CLASSES (target/classes),
#     so javac and surefire see the library classes;
#  2. extracts test-only AARs ($TEST_AAR_LIST, e.g. androidx.test:monitor that
#     Robolectric depends on) into $TEST_CLASSES (target/test-classes);
#  3. runs Debian's aapt (v1) once over app res + all main AAR res dirs (app
#     first = highest priority, --auto-add-overlay), producing the binary
#     resource apk and R.java for the app package and for each library package
#     whose bytecode references its own R class (--extra-packages);
#  4. writes com/android/tools/test_config.properties (the keys Robolectric's
#     DefaultManifestFactory reads) for binary-resources mode.
set -euo pipefail

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${BASEDIR:=$(pwd)}"
: "${TARGET:=$BASEDIR/target}"
: "${MANIFEST:=$BASEDIR/src/main/AndroidManifest.xml}"
: "${APP_RES:=$BASEDIR/src/main/res}"
: "${APP_ASSETS:=$BASEDIR/src/main/assets}"
: "${AAR_LIST:=$TARGET/android/aars.txt}"
: "${TEST_AAR_LIST:=$TARGET/android/test-aars.txt}"
: "${CLASSES:=$TARGET/classes}"
: "${TEST_CLASSES:=$TARGET/test-classes}"
: "${GEN_SRC:=$TARGET/generated-sources/aapt}"
: "${GEN_TEST_RES:=$TARGET/generated-test-resources/robolectric}"
# Space-separated paths relative to an AAR's res/ that aapt v1 cannot compile
# (none needed for the versions in the pom); such files are deleted.
: "${RES_EXCLUDES:=}"

WORK=$TARGET/android
APK=$WORK/resources.ap_
STAMP=$WORK/.stamp
log() { echo "android-resources.sh: $*"; }

command -v "$AAPT" >/dev/null || { log "'$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { log "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip is much faster than one `jar` JVM per archive (~90 archives); fall back to jar.
if command -v unzip >/dev/null; then
  unzip_to() { unzip -q -o "$1" -d "$2"; }
  zip_entries() { unzip -Z1 "$1"; }
else
  unzip_to() { (cd "$2" && jar xf "$1"); }
  zip_entries() { jar tf "$1"; }
fi

# Are all extracted library classes still in place?
classes_present() {
  local lst=$1 dir=$2 first
  [ -f "$lst" ] || return 1
  first=$(head -n 1 "$lst")
  [ -z "$first" ] || [ -f "$dir/$first" ]
}

# Up-to-date check: skip when no input changed since the last successful run.
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$GEN_SRC" ] \
   && classes_present "$WORK/main-classes.lst" "$CLASSES" \
   && classes_present "$WORK/test-classes.lst" "$TEST_CLASSES" \
   && [ -z "$(find "$AAR_LIST" "$TEST_AAR_LIST" "$MANIFEST" "$APP_RES" "$0" \
                 $( [ -d "$APP_ASSETS" ] && echo "$APP_ASSETS") -newer "$STAMP" -print -quit)" ]; then
  log "up to date"
  exit 0
fi

# Remove library classes extracted by a previous run (e.g. after a version bump).
for pair in "main-classes.lst:$CLASSES" "test-classes.lst:$TEST_CLASSES"; do
  lst=$WORK/${pair%%:*}; dir=${pair#*:}
  if [ -f "$lst" ]; then (cd "$dir" 2>/dev/null && xargs -d '\n' rm -f < "$lst") || true; fi
done
rm -rf "$WORK/aar" "$GEN_SRC" "$APK" "$STAMP" "$WORK"/*.lst
mkdir -p "$WORK/aar" "$GEN_SRC" "$CLASSES" "$TEST_CLASSES" "$GEN_TEST_RES/com/android/tools"

# aapt inputs, filled by unpack_aars: app res first (highest priority)
res_args=(-S "$APP_RES")
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")
lib_pkgs=()
n=0
# unpack_aars LIST DEST_CLASSES CLASS_LIST_FILE main|test
unpack_aars() {
  local list=$1 dest=$2 lst=$3 kind=$4 aar dir j pkg
  local -a aars=()
  # build-classpath writes one line without trailing newline, so read returns 1
  if [ -s "$list" ]; then IFS=":" read -r -a aars < "$list" || true; fi
  : > "$lst"
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    n=$((n + 1))
    dir=$WORK/aar/$(printf '%02d' "$n")-$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip_to "$aar" "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip_to "$j" "$dest"
      zip_entries "$j" | grep -v '/$' | grep -v '^META-INF/MANIFEST.MF$' >> "$lst" || true
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      if [ "$kind" = test ]; then
        log "WARNING: test-only AAR $(basename "$aar") has resources; they are not merged" >&2
        continue
      fi
      for f in $RES_EXCLUDES; do
        [ -f "$dir/res/$f" ] && { log "excluding $(basename "$dir")/res/$f"; rm -f "$dir/res/$f"; }
      done
      # Resource dirs for API 31+ may reference framework resources that the
      # API 29 framework-res.apk lacks (material 1.6: @android:color/system_*).
      for q in "$dir"/res/*-v3[1-9] "$dir"/res/*-v3[1-9]-*; do
        [ -d "$q" ] && { log "dropping $(basename "$dir")/res/$(basename "$q") (needs API > 29 framework)"; rm -rf "$q"; }
      done
      # aapt2-only syntax that newer AARs ship, rewritten for aapt v1:
      #  <id name="x"/>                        -> <item type="id" name="x"/>    (lifecycle 2.3+)
      #  <attr format="..." name="android:y"/> -> <attr name="android:y"/>     (constraintlayout 2.x)
      #  <dimen name="x">30%</dimen>           -> <item type="dimen" format="fraction" ...> (material 1.6)
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      res_args+=(-S "$dir/res")
    fi
    [ "$kind" = main ] && [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ "$kind" = main ] && [ -n "$pkg" ] && lib_pkgs+=("$pkg")
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
unpack_aars "$AAR_LIST" "$CLASSES" "$WORK/main-classes.lst" main
unpack_aars "$TEST_AAR_LIST" "$TEST_CLASSES" "$WORK/test-classes.lst" test

# R.java only for library packages whose classes reference <pkg>/R$...
pats=()
for pkg in "${lib_pkgs[@]}"; do pats+=(-e "${pkg//.//}/R\$"); done
used=""
[ ${#pats[@]} -gt 0 ] && used=$(grep -rhoaF "${pats[@]}" "$CLASSES" | sort -u || true)
extra=()
for pkg in "${lib_pkgs[@]}"; do
  if grep -qxF "${pkg//.//}/R\$" <<<"$used"; then extra+=("$pkg"); fi
done
extra_arg=()
[ ${#extra[@]} -gt 0 ] && extra_arg=(--extra-packages "$(IFS=:; echo "${extra[*]}")")

# aapt2 accepts forward references (@id/x before @+id/x; material 1.4 layouts
# use them), aapt v1 does not: pre-declare every @+id found in any res dir.
mkdir -p "$WORK/ids-res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((k = 1; k < ${#res_args[@]}; k += 2)); do
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_args[$k]}" 2>/dev/null || true
  done | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$WORK/ids-res/values/aapt1_ids.xml"
res_args+=(-S "$WORK/ids-res")

log "$n AARs unpacked; aapt over $(( ${#res_args[@]} / 2 )) res dirs; R for app + ${#extra[@]} library packages"
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$GEN_SRC" \
  "${extra_arg[@]}" \
  -F "$APK"

APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
cat > "$GEN_TEST_RES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
touch "$STAMP"
