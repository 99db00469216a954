#!/bin/sh
# Installs the Java development kit.
sudo apt-get install -y default-jdk
