# Stand-in for build/envsetup.sh of DU's Android build system, which can't be had here:
# "brunch DEVICE" packs the source tree into out/target/product/DEVICE/du-DEVICE.zip and prints
# the Tweaks' settings that it sees.
brunch() {
	[ -n "$1" ] || { echo "usage: brunch DEVICE"; return 1; }
	echo "USE_CCACHE=${USE_CCACHE:-} USE_PREBUILT_CHROMIUM=${USE_PREBUILT_CHROMIUM:-}"
	mkdir -p "out/target/product/$1" &&
		zip -qr "out/target/product/$1/du-$1.zip" . -x 'out/*' '.repo/*' '*/.git/*' &&
		echo "Package complete: out/target/product/$1/du-$1.zip"
}
