#!/bin/sh
# Downloads the DU source into ~/DU with repo (DU_MANIFEST and DU_BRANCH set what) and, when the
# sync succeeded, writes sourceok into log.txt beside this script.
log="$PWD/log.txt"
PATH="$HOME/bin:$PATH"
mkdir -p "$HOME/DU" && cd "$HOME/DU" &&
	repo init -u "${DU_MANIFEST:-https://github.com/DirtyUnicorns/android_manifest}" -b "${DU_BRANCH:-n7x}" &&
	repo sync && echo sourceok > "$log"
