package org.zalnemex.abt;

import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

public class ShellCommand{
	/**
	 * Runs cmd in a new xterm from the code-source directory and blocks until the terminal
	 * exits.
	 */
	public void execShellCmd(String cmd) throws IOException, InterruptedException, URISyntaxException{
		File file = new File(ABT.class.getProtectionDomain().getCodeSource()
				.getLocation().toURI());
		String dir= file.getParent();

		// The directory is handed to the process as its working directory, so no shell parses it.
		String[] cmds = new String[3];
		cmds[0] = "xterm";
		cmds[1] = "-e";
		cmds[2] = cmd;
		Process pr = Runtime.getRuntime().exec(cmds, null, new File(dir));
		waitFor(pr);
	}
	
	/**
	 * Same as execShellCmd but through gnome-terminal and /bin/sh -c; --wait keeps gnome-terminal
	 * running until the command ends. The exit code is never checked.
	 */
	public void gnomeCMD(String cmd) throws IOException, InterruptedException, URISyntaxException {
		File file = new File(ABT.class.getProtectionDomain().getCodeSource()
				.getLocation().toURI());
		String dir= file.getParent();

		String[] cmds = new String[6];
		cmds[0] = "gnome-terminal";
		cmds[1] = "--wait";
		cmds[2] = "-x";
		cmds[3] = "/bin/sh";
		cmds[4] = "-c";
		cmds[5] = cmd;
		Process pr = Runtime.getRuntime().exec(cmds, null, new File(dir));
		waitFor(pr);
	}

	/**
	 * Blocks until pr ends. On the event thread, events go on being dispatched meanwhile, so the
	 * windows repaint and answer while the terminal is open.
	 */
	private void waitFor(final Process pr) throws InterruptedException {
		if (!EventQueue.isDispatchThread()) {
			pr.waitFor();
			return;
		}
		final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		new Thread(new Runnable() {
			public void run() {
				try {
					pr.waitFor();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Posted, not called, so the loop has been entered before it exits.
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						loop.exit();
					}
				});
			}
		}).start();
		loop.enter();
	}
}
