#!/bin/sh
# Adds export USE_CCACHE=1 to ~/.bashrc, once.
grep -qx 'export USE_CCACHE=1' "$HOME/.bashrc" 2>/dev/null || echo 'export USE_CCACHE=1' >> "$HOME/.bashrc"
