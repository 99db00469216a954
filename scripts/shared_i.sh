#!/bin/sh
# Puts the DU build's host libraries into the dynamic linker's shared library cache.
echo "$HOME/DU/out/host/linux-x86/lib64" | sudo tee /etc/ld.so.conf.d/du-host-lib64.conf >/dev/null
sudo ldconfig
