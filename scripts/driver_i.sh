#!/bin/sh
# The USB driver: a udev rule that lets plugdev use the phones of the common Android USB vendors
# (Google, Samsung, HTC, LG, Motorola, Sony, OnePlus, Xiaomi, Huawei, Asus, Lenovo, ZTE).
sudo tee /etc/udev/rules.d/51-android.rules >/dev/null <<RULES
$(for id in 18d1 04e8 0bb4 1004 22b8 0fce 2a70 2717 12d1 0b05 17ef 19d2; do
	echo "SUBSYSTEM==\"usb\", ATTR{idVendor}==\"$id\", MODE=\"0666\", GROUP=\"plugdev\""
done)
RULES
sudo udevadm control --reload-rules
