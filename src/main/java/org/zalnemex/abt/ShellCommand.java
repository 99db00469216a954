package org.zalnemex.abt;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

public class ShellCommand{
	/**
	 * Runs cmd in a new xterm from the trimmed code-source directory and blocks until the terminal
	 * exits.
	 */
	public void execShellCmd(String cmd) throws IOException, InterruptedException, URISyntaxException{
		File file = new File(ABT.class.getProtectionDomain().getCodeSource()
				.getLocation().toURI());
		String temp= file.toString();
		temp = temp.substring(0, temp.length() - 7);

		// cmd is run through the shell after the directory change, and the path is not quoted, so
		// a directory containing spaces breaks the cd.
		cmd = "cd --; cd "+temp+";" + " "+ cmd;
		String[] cmds = new String[3];
		cmds[0] = "xterm";
		cmds[1] = "-e";
		cmds[2] = cmd;
		Process pr = Runtime.getRuntime().exec(cmds);
		pr.waitFor();
	}
	
	/**
	 * Same as execShellCmd but through gnome-terminal and /bin/sh -c. The exit code is never
	 * checked.
	 */
	public void gnomeCMD(String cmd) throws IOException, InterruptedException, URISyntaxException {
		{
			File file = new File(ABT.class.getProtectionDomain().getCodeSource()
					.getLocation().toURI());
			String temp= file.toString();
			temp = temp.substring(0, temp.length() - 7);
			
			cmd = "cd --; cd "+temp+";" + " "+ cmd;
			String[] cmds = new String[5];
			cmds[0] = "gnome-terminal";
			cmds[1] = "-x";
			cmds[2] = "/bin/sh";
			cmds[3] = "-c";
			cmds[4] = cmd;
			Process pr = Runtime.getRuntime().exec(cmds);
			pr.waitFor();
		}
	}
}
