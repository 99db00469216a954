#!/bin/sh
# Downloads Google's repo launcher into ~/bin/repo; REPO_DOWNLOAD sets where it comes from.
mkdir -p "$HOME/bin"
curl -fsSL "${REPO_DOWNLOAD:-https://storage.googleapis.com/git-repo-downloads/repo}" -o "$HOME/bin/repo"
chmod a+x "$HOME/bin/repo"
