#!/bin/sh
# Starts a copy of build/app as a user would: first with an update pending, then with none.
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

echo "$n passed, 0 failed"
