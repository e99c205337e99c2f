#!/usr/bin/env bash
# Makes R.java (final ids) for the app's packages and every AAR's package, and the resource apk that Robolectric reads.
set -euo pipefail
base="$1"; target="$2"; framework="$3"; extra="$4"
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "aapt or $framework is missing: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
args=(-S "$base/src/main/res")
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && extra="$extra:$pkg"
  fi
done
mkdir -p "$target/generated-sources/r" "$target/aapt-assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" -I "$framework" \
  -A "$base/src/main/assets" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
