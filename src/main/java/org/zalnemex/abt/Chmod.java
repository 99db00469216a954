package org.zalnemex.abt;

import com.sun.jna.Library;
import com.sun.jna.Native;

import java.io.File;
import java.net.URISyntaxException;

public class Chmod {
	interface CLibrary extends Library {
		int chmod(String fname ,int mod);
	}

	private static CLibrary libc=(CLibrary)Native.loadLibrary("c",CLibrary.class);

	/**
	 * Makes the script at the trimmed code-source directory plus suffix executable; suffix should
	 * start with "/".
	 */
	public void perm(String suffix) throws URISyntaxException{
		File file = new File(ABT.class.getProtectionDomain().getCodeSource()
				.getLocation().toURI());
		String temp= file.toString();
		// Drops the last 7 characters of the code-source path, so the jar or class-directory name
		// must be exactly 7 characters long.
		temp = temp.substring(0, temp.length() - 7);

		String perm = temp + suffix ;
		// Octal 755 is 493, which gives the owner read/write/execute and everyone else
		// read/execute.
		int mode = Integer.parseInt("755", 8);
		// The return value of chmod is ignored, so a missing script or failed call goes
		// unreported.
		libc.chmod(perm, mode);

	}


}
