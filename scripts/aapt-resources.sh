#!/usr/bin/env bash
# Generates R.java (app + every AAR package) and a binary resource APK with Debian's aapt,
# then writes Robolectric's com/android/tools/test_config.properties.
# usage: aapt-resources.sh <project basedir> <build dir> [app package]
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$(cd "$2" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_PKG=${3:-$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)}

command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# -S order = priority: app first, then the AARs (listed in target/aar/order.txt if present,
# else alphabetically). --auto-add-overlay lets later dirs add resources.
RES_ARGS=(-S "$BASE/src/main/res")
EXTRA=()
if [ -f "$OUT/aar/order.txt" ]; then
  mapfile -t AARS < "$OUT/aar/order.txt"
else
  mapfile -t AARS < <(cd "$OUT/aar" && ls -d */ | tr -d /)
fi
for name in "${AARS[@]}"; do
  d="$OUT/aar/$name"
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  # an R class for every library that has resources (its code refers to <libpkg>.R)
  if [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; }; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && EXTRA+=("$pkg")
  fi
done
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)

GEN="$OUT/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSETS_ARGS=(-A "$BASE/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  "${RES_ARGS[@]}" "${ASSETS_ARGS[@]}" \
  -I "$FRAMEWORK" \
  --custom-package "$APP_PKG" \
  --extra-packages "$EXTRA_PKGS" \
  -J "$GEN" \
  -P "$OUT/public-ids.xml" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# Robolectric build-system API (DefaultManifestFactory reads these three keys)
CFG="$OUT/test-classes/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: R.java for $APP_PKG + ${#EXTRA[@]} library packages; resources.ap_ $(stat -c %s "$OUT/resources.ap_") bytes"
