#!/bin/sh
# Starts a copy of build/app as a user would: with an update pending, with none, then where no file can be renamed.
cd build && rm -rf try && cp -r app try && cd try || exit 1
n=0
check() {
	if eval "$2"; then
		n=$((n + 1))
	else
		echo "failed: $1"
		exit 1
	fi
}

# the old file is no jar, so the start works only if the update is installed first
echo old > lib/opr
echo older > lib/opr.sav
cp ../app/lib/opr lib/opr.dl
out=$(java -jar launch.jar x y)
check "update path printed" 'echo "$out" | head -n 1 | grep -q "lib/opr\.dl$"'
check "update installed as lib/opr" 'cmp -s lib/opr ../app/lib/opr'
check "old file kept as lib/opr.sav" '[ "$(cat lib/opr.sav)" = old ]'
check "lib/opr.dl removed" '[ ! -e lib/opr.dl ]'
check "lib/opr started with x y" 'echo "$out" | grep -q "lib/opr \[x, y\]$"'

out=$(java -jar launch.jar)
check "second start with nothing pending" 'echo "$out" | grep -q "lib/opr \[\]$"'
check "lib/opr.sav left as it was" '[ "$(cat lib/opr.sav)" = old ]'

# where no file can be renamed, the launcher copies them
gcc -shared -fPIC -o norename.so ../../src/test/norename.c || exit 1
cp lib/opr lib/opr.dl
echo old > lib/opr
out=$(LD_PRELOAD=$PWD/norename.so java -jar launch.jar)
check "copied update installed and lib/opr.dl removed" 'cmp -s lib/opr ../app/lib/opr && [ ! -e lib/opr.dl ]'

# a copy that fails midway (a file size limit) leaves lib/opr as it was, and the update waiting
seq 2000 > lib/opr.dl
out=$(ulimit -f 4; LD_PRELOAD=$PWD/norename.so java -jar launch.jar x y)
check "failed copy puts lib/opr back" 'cmp -s lib/opr ../app/lib/opr && [ -e lib/opr.dl ] && echo "$out" | grep -q "lib/opr \[x, y\]$"'

echo "$n passed, 0 failed"
