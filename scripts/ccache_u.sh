#!/bin/sh
# Removes export USE_CCACHE=1 from ~/.bashrc.
[ -f "$HOME/.bashrc" ] && sed -i '/^export USE_CCACHE=1$/d' "$HOME/.bashrc"
