#!/usr/bin/env bash
# Run by Maven (generate-sources): gathers the sources in the build, unzips the AARs, and makes R with Debian's aapt.
# Inputs come as environment variables from pom.xml.
set -euo pipefail

aar_dir="$ANDROID_DIR/aar"
rm -rf "$APP_SOURCES" "$aar_dir" "$ANDROID_DIR/assets" "$R_DIR"
mkdir -p "$APP_SOURCES" "$aar_dir" "$ANDROID_DIR/assets" "$R_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

# 1. Sources: src/main/java and stubs/android, less the files listed in sources-left-out.txt (paths from the root).
(cd "$BASEDIR" && cp -r src/main/java/. "$APP_SOURCES" && { [ ! -d stubs/android ] || cp -r stubs/android/. "$APP_SOURCES"; }
 grep -v '^\s*\(#\|$\)' sources-left-out.txt | sed 's#^src/main/java/##; s#^stubs/android/##' |
   while read -r f; do rm -rf "$APP_SOURCES/$f"; done)

# 2. AARs: classes on the class path (test-only ones for the tests), res/ and assets/ for aapt and Robolectric.
unzip_aar() { # aar, folder for its classes
  local name dir
  name=$(basename "$1" .aar)
  dir="$aar_dir/$name"
  unzip -q -o "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'; done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$ANDROID_DIR/assets/"
  return 0
}
res_args=() packages=()
main_aars=$(tr ':' '\n' < "$ANDROID_DIR/aars-main.txt")
for aar in $main_aars; do
  unzip_aar "$aar" "$CLASSES_DIR"
  dir="$aar_dir/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in $(tr ':' '\n' < "$ANDROID_DIR/aars-all.txt"); do
  grep -qxF "$aar" <<< "$main_aars" || unzip_aar "$aar" "$TEST_CLASSES_DIR"
done

# 3. The app's assets over the libraries', the manifest beside them, and R for the app and every library package.
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$ANDROID_DIR/assets/"
cp "$BASEDIR/src/main/AndroidManifest.xml" "$ANDROID_DIR/AndroidManifest.xml"
for p in $EXTRA_PACKAGES; do packages+=("$p"); done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  -A "$ANDROID_DIR/assets" \
  -J "$R_DIR" \
  --output-text-symbols "$ANDROID_DIR" \
  --extra-packages "$extra" \
  -F "$ANDROID_DIR/resources.ap_"
