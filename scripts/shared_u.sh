#!/bin/sh
# Takes the DU build's host libraries out of the shared library cache.
sudo rm -f /etc/ld.so.conf.d/du-host-lib64.conf
sudo ldconfig
