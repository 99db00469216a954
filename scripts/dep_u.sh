#!/bin/sh
# Removes the host packages that dep_i.sh installed.
sudo apt-get remove -y git gnupg flex bison gperf build-essential zip curl zlib1g-dev libncurses-dev x11proto-core-dev libx11-dev libgl1-mesa-dev libxml2-utils xsltproc unzip fontconfig ccache rsync bc lzop pngcrush schedtool squashfs-tools imagemagick libssl-dev
