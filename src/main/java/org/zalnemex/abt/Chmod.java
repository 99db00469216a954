package org.zalnemex.abt;

import com.sun.jna.Library;
import com.sun.jna.Native;

import java.io.File;
import java.net.URISyntaxException;

public class Chmod {
	interface CLibrary extends Library {
		int chmod(String fname ,int mod);
	}

	private static CLibrary libc=Native.loadLibrary("c",CLibrary.class);

	/**
	 * Makes the script at the code-source directory plus suffix executable; suffix should
	 * start with "/".
	 */
	public void perm(String suffix) throws URISyntaxException{
		File file = new File(ABT.class.getProtectionDomain().getCodeSource()
				.getLocation().toURI());
		// The directory that holds the jar or class folder.
		String dir= file.getParent();

		String path = dir + suffix ;
		// Octal 755 is 493, which gives the owner read/write/execute and everyone else
		// read/execute.
		int mode = Integer.parseInt("755", 8);
		// The return value of chmod is ignored, so a missing script or failed call goes
		// unreported.
		libc.chmod(path, mode);

	}


}
