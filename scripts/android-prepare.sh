#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into target/aar-files (compile/runtime scope)
# and target/test-aar-files (test scope) into something javac, kotlinc and surefire can use:
#   * explodes each AAR into target/aar/<groupId.artifactId-version>/ (test ones: target/aar-test/)
#   * unpacks each classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes)
# then runs aapt-resources.sh (R.java + resources.ap_ + test_config.properties).
# usage: android-prepare.sh <project basedir> <build dir>
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)

extract() { # extract <zip> <dest dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

explode() { # explode <dir of .aar files> <explode root> <classes dest>
  local files="$1" root="$2" dest="$3" n=0
  [ -d "$files" ] || return 0
  for aar in "$files"/*.aar; do
    [ -e "$aar" ] || continue
    local dir="$root/$(basename "$aar" .aar)"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; extract "$aar" "$dir"; touch "$dir/.done"
    fi
    [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" "$dest"
    for j in "$dir"/libs/*.jar; do [ -e "$j" ] && extract "$j" "$dest"; done
    n=$((n+1))
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  echo "android-prepare: $n AARs from ${files#$OUT/} -> ${dest#$OUT/}"
}

mkdir -p "$OUT/classes" "$OUT/test-classes"
explode "$OUT/aar-files"      "$OUT/aar"      "$OUT/classes"
explode "$OUT/test-aar-files" "$OUT/aar-test" "$OUT/test-classes"

exec "$(dirname "$0")/aapt-resources.sh" "$BASE" "$OUT"
