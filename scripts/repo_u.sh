#!/bin/sh
# Removes the repo launcher.
rm -f "$HOME/bin/repo"
