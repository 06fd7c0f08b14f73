#!/usr/bin/env bash
# Compiles the whole of src/main/java, ignoring pom.xml's exclusion list (profile whole-tree), and prints
# the number of compile errors per file (kotlinc's and javac's), most first; the full log is whole-tree.log
# in the build directory. BUILD_NAME=x builds in target-x, so that builds of one work tree can run side by side.
# usage: [BUILD_NAME=x] scripts/whole-tree.sh [more mvn args]
cd "$(dirname "$0")/.." || exit 1
DIR=$PWD/target${BUILD_NAME:+-$BUILD_NAME}
mkdir -p "$DIR"
mvn -B -P whole-tree compile -Dbuild.dir="$DIR" "$@" > "$DIR/whole-tree.log" 2>&1
python3 - "$DIR/whole-tree.log" <<'PY'
import collections, re, sys, os
base = os.path.abspath("src/main/java") + "/"
count = collections.Counter()
for line in open(sys.argv[1], errors="replace"):
    m = re.search(r"\[java\] (?:\S*?src/main/java/)?(\S+?\.kt):\d+:\d+: error:", line) or \
        re.match(r"\[ERROR\] (/\S+?\.java):\[\d+", line)
    if m:
        count[m.group(1).replace(base, "")] += 1
for f, n in count.most_common():
    print(f"{n:6d}  {f}")
print(f"{sum(count.values())} errors in {len(count)} files")
PY
