#!/bin/sh
# Stand-in for DU's manifest server, which can't be reached here: builds in the folder given a
# git manifest repository (branch n7x) whose default.xml names a remote in that folder and the
# "build" project, built there too with stubs/envsetup.sh; prints the DU_MANIFEST value to use.
set -e
[ -n "$1" ] || { echo "usage: $0 FOLDER" >&2; exit 1; }
stubs=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$1"
dir=$(cd "$1" && pwd)
export GIT_AUTHOR_NAME=ABT GIT_AUTHOR_EMAIL=abt@localhost GIT_COMMITTER_NAME=ABT GIT_COMMITTER_EMAIL=abt@localhost
rm -rf "$dir/manifest" "$dir/build"
git init -q -b n7x "$dir/build"
cp "$stubs/envsetup.sh" "$dir/build/"
git -C "$dir/build" add envsetup.sh
git -C "$dir/build" commit -q -m "build system"
git init -q -b n7x "$dir/manifest"
cat > "$dir/manifest/default.xml" <<XML
<?xml version="1.0" encoding="UTF-8"?>
<manifest>
  <remote name="du" fetch="file://$dir" />
  <default remote="du" revision="n7x" />
  <project path="build" name="build" />
</manifest>
XML
git -C "$dir/manifest" add default.xml
git -C "$dir/manifest" commit -q -m manifest
echo "file://$dir/manifest"
