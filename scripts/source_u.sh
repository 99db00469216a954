#!/bin/sh
# Deletes the DU source and empties log.txt beside this script.
rm -rf "$HOME/DU"
: > log.txt
