#!/bin/sh
# Adds export USE_PREBUILT_CHROMIUM=1 to ~/.bashrc, once.
grep -qx 'export USE_PREBUILT_CHROMIUM=1' "$HOME/.bashrc" 2>/dev/null || echo 'export USE_PREBUILT_CHROMIUM=1' >> "$HOME/.bashrc"
