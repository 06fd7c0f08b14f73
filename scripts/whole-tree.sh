#!/usr/bin/env bash
# Compiles the whole of src/main/java, ignoring pom.xml's exclusion list (profile whole-tree), and prints
# the number of compile errors per file (kotlinc's and javac's), most first. The full log: target/whole-tree.log
# usage: scripts/whole-tree.sh [more mvn args]
cd "$(dirname "$0")/.." || exit 1
mkdir -p target
mvn -B -P whole-tree compile "$@" > target/whole-tree.log 2>&1
python3 - target/whole-tree.log <<'PY'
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
