#!/bin/sh
# Removes the udev rule of the USB driver.
sudo rm -f /etc/udev/rules.d/51-android.rules
sudo udevadm control --reload-rules
