#!/bin/sh
# Removes export USE_PREBUILT_CHROMIUM=1 from ~/.bashrc.
[ -f "$HOME/.bashrc" ] && sed -i '/^export USE_PREBUILT_CHROMIUM=1$/d' "$HOME/.bashrc"
