#!/bin/bash -i
# Builds DU for the device typed in; bash -i reads ~/.bashrc, where the Tweaks put their settings.
cd "$HOME/DU" && . build/envsetup.sh || exit 1
read -p "Device codename: " device
brunch "$device"
read -p "Press Enter to close "
