#!/bin/sh
# Removes the Java development kit.
sudo apt-get remove -y default-jdk
sudo apt-get autoremove -y
