#!/bin/bash
# Compile app resources together with every unpacked AAR's res/ with Debian's aapt (v1).
# Library res are first made aapt1-compatible by aar_res_compat.py (see there).
# Produces R.java for the app package and every library package (non-final ids) and a resources.ap_
# that Robolectric's binary resource mode can load.
#
# usage: aapt-link.sh AARS_DIR MANIFEST GEN_DIR OUT_APK [APP_RES_DIR...]
#   env AAPT_RAW=1: skip aar_res_compat.py (to see what aapt1 rejects in the AARs as published)
#   env AAPT_SKIP: regex of AAR folder names whose res/ are left out
#                  (default: the pre-AndroidX com.android.support libs that ucrop 2.2.0 pulls in, whose
#                  attrs clash with AndroidX's, and Stripe, whose res need AARs left out of the build)
set -euo pipefail
HERE=$(cd "$(dirname "$0")" && pwd)
AARS=$1; MANIFEST=$2; GEN=$3; OUT=$4; shift 4
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
SKIP=${AAPT_SKIP-'^com\.android\.support\.|^com\.stripe\.'}
APP_PKG=$(grep -oE 'package="[^"]+"' "$MANIFEST" | head -1 | sed 's/package="//; s/"//')
WORK="$(dirname "$OUT")/aar-res"
mkdir -p "$GEN" "$(dirname "$OUT")"

# aapt v1 has no 'navigation' resource type: the app's navigation/ files are linked as xml/, and R gets
# a navigation class with the same ids (see the end)
args=()
for r in "$@"; do
  [ -d "$r" ] || continue
  if [ -d "$r/navigation" ]; then
    stage="$(dirname "$OUT")/app-res"; rm -rf "$stage"; cp -r "$r" "$stage"
    mkdir -p "$stage/xml"; mv "$stage/navigation/"* "$stage/xml/"; rmdir "$stage/navigation"
    nav=$(ls "$r/navigation" | sed 's/\.xml$//'); r="$stage"
  fi
  args+=(-S "$r")
done
pkgs=()
while read -r name pkg res; do
  [ "$res" != "-" ] && args+=(-S "$res")
  [ "$pkg" != "-" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
done < <(if [ "${AAPT_RAW:-0}" = 1 ]; then   # diagnostics: the AARs' res/ as they are
            for d in "$AARS"/*/; do n=$(basename "$d"); [[ "$n" =~ $SKIP ]] && continue
              p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | sed 's/package="//; s/"//')
              r="$d/res"; { [ -d "$r" ] && [ -n "$(ls -A "$r")" ]; } || r=-; echo "$n ${p:--} $r"; done
          else python3 "$HERE/aar_res_compat.py" "$AARS" "$WORK" "$SKIP"; fi)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
assets=(); [ -d "$(dirname "$MANIFEST")/assets" ] && assets=(-A "$(dirname "$MANIFEST")/assets")
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" -J "$GEN" -F "$OUT" "${assets[@]}" \
  --extra-packages "$extra" "${args[@]}"
if [ -n "${nav:-}" ]; then
  python3 - "$GEN/$(echo "$APP_PKG" | tr . /)/R.java" $nav <<'PY'
import re, sys
path, names = sys.argv[1], sys.argv[2:]
r = open(path).read()
xml = r[r.index("public static final class xml {"):]
ids = {n: re.search(r"public static int %s=(0x[0-9a-f]+);" % n, xml).group(1) for n in names}
cls = "public static final class navigation {\n" + "".join("public static int %s=%s;\n" % (n, i) for n, i in ids.items()) + "}\n"
open(path, "w").write(r.replace("public final class R {\n", "public final class R {\n" + cls, 1))
PY
fi
