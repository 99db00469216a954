#!/bin/sh
# Installs the Android SDK.
sudo apt-get install -y android-sdk
