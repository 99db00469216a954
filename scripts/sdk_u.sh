#!/bin/sh
# Removes the Android SDK.
sudo apt-get remove -y android-sdk
sudo apt-get autoremove -y
