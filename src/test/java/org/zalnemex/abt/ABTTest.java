/*
 * Drives ABT's Swing window end to end: each test starts it through its main, finds the panel's
 * buttons, labels and checkboxes by their order in the panel, and clicks them on the event thread.
 * Assertions then read what the clicks left behind: files under HOME (installed files, sudo.log,
 * gnome-terminal.log), .bashrc and ABT's saved state. The static fields hold the parts found by
 * the latest open(), so each test calls open() before using them. serveManifest runs once before
 * every test, and the polling helpers have no limit of their own beyond the 30-second rule.
 */
package org.zalnemex.abt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.javasoft.plaf.synthetica.SyntheticaBlackEyeLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaPlainLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Drives ABT's window under an X display. The pom runs the tests with HOME under target/, the
 * test-only sudo and gnome-terminal of src/test/bin first on PATH, and the settings pointed at
 * the stand-ins of stubs/.
 */
public class ABTTest {
	/**
	 * new File throws a NullPointerException if HOME is not set, which fails the class as it
	 * loads.
	 */
	static final File HOME = new File(System.getenv("HOME"));
	static final File LOG = new File("target/log.txt");
	/**
	 * Row captions in row order; after a build, a click on the panel must bring every label back
	 * to these.
	 */
	static final String[] CAPTIONS = {"Dependencies", "Java", "Android SDK", "USB Driver", "Repo", "DU Source"};

	/**
	 * This rule is the only bound on the polling loops in showing and acceptHeld, which otherwise
	 * wait forever.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(30);

	/**
	 * Refreshed by each open(); the lists keep the panel's component order, which the tests index
	 * into.
	 */
	static JFrame frame;
	static JPanel panel;
	static List<JButton> buttons;
	static List<JLabel> labels;
	/**
	 * Two boxes per row: the even index is the box the tests tick to install and the odd one the
	 * box they tick to uninstall.
	 */
	static List<JCheckBox> boxes;

	@BeforeClass
	public static void serveManifest() throws Exception {
		// Wipes and recreates HOME, then runs the manifest script on target/du; its first line of
		// output must equal DU_MANIFEST and its exit status must be 0.
		Process p = new ProcessBuilder("sh", "-c", "rm -rf \"$HOME\" && mkdir -p \"$HOME\" && stubs/du_manifest.sh target/du")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		String printed = new Scanner(p.getInputStream()).nextLine();
		assertEquals(0, p.waitFor());
		assertEquals(System.getenv("DU_MANIFEST"), printed);
	}

	@Test
	public void startsDarkAndEachThemeSwitchesTheWindow() throws Exception {
		String arch = System.getProperty("os.arch");
		// os.arch is forced only around archbit, and the finally restores it even if the call
		// throws.
		System.setProperty("os.arch", "x86_64");
		try {
			new ArchCheck().archbit();
		} finally {
			System.setProperty("os.arch", arch);
		}
		// Starting from Metal lets the next assertion show that ABT itself switched to BlackEye.
		UIManager.setLookAndFeel(new MetalLookAndFeel());
		open();
		assertTrue(UIManager.getLookAndFeel() instanceof SyntheticaBlackEyeLookAndFeel);
		assertEquals(12, boxes.size());
		assertEquals("ACCEPT", buttons.get(0).getText());
		assertFalse(buttons.get(1).isEnabled());
		// The second menu holds the themes; item 0 gives Plain, 1 BlackEye and 2 Metal, and the
		// item of the active theme is disabled.
		JMenu theme = frame.getJMenuBar().getMenu(1);
		Color dark = panel.getBackground();
		click(theme.getItem(0));
		assertTrue(UIManager.getLookAndFeel() instanceof SyntheticaPlainLookAndFeel);
		Color light = panel.getBackground();
		click(theme.getItem(2));
		assertEquals(MetalLookAndFeel.class, UIManager.getLookAndFeel().getClass());
		Color plain = panel.getBackground();
		// All three backgrounds differing pairwise shows that each switch repainted the panel.
		assertTrue(!dark.equals(light) && !light.equals(plain) && !plain.equals(dark));
		assertTrue(theme.getItem(0).isEnabled() && theme.getItem(1).isEnabled() && !theme.getItem(2).isEnabled());
		click(theme.getItem(1));
		assertEquals(dark, panel.getBackground());
		assertTrue(theme.getItem(0).isEnabled() && !theme.getItem(1).isEnabled() && theme.getItem(2).isEnabled());
	}

	@Test
	public void rowsInstallThenUninstall() throws Exception {
		open();
		installAll();
		assertTrue(new File(HOME, "bin/repo").canExecute());
		assertTrue(new File(HOME, "DU/build/envsetup.sh").isFile());
		assertEquals("sourceok", ABT.readState("log.txt"));
		String sudo = read(new File(HOME, "sudo.log"));
		assertTrue(sudo.contains("apt-get install -y git gnupg flex"));
		assertTrue(sudo.contains("apt-get install -y default-jdk"));
		assertTrue(sudo.contains("apt-get install -y android-sdk"));
		assertTrue(sudo.contains("tee /etc/udev/rules.d/51-android.rules"));

		// Ticks boxes 1, 3, ... 11, the uninstall box of every row, so assertRows(1) checks those.
		for (int i = 1; i < 12; i += 2) {
			click(boxes.get(i));
		}
		click(buttons.get(0));
		assertRows(1);
		assertFalse(new File(HOME, "bin/repo").exists());
		assertFalse(new File(HOME, "DU").exists());
		assertNull(ABT.readState("log.txt"));
		sudo = read(new File(HOME, "sudo.log"));
		assertTrue(sudo.contains("apt-get remove -y git gnupg flex"));
		assertTrue(sudo.contains("apt-get remove -y default-jdk"));
		assertTrue(sudo.contains("apt-get remove -y android-sdk"));
		assertTrue(sudo.contains("rm -f /etc/udev/rules.d/51-android.rules"));
		assertFalse(buttons.get(1).isEnabled());
	}

	@Test
	public void acceptNeedsATickedBox() throws Exception {
		open();
		new File(HOME, "sudo.log").delete();
		// invokeLater, because the click opens a modal error dialog, and waiting for doClick to
		// return would block before the test could dispose of it.
		SwingUtilities.invokeLater(buttons.get(0)::doClick);
		JDialog error = showing(JDialog.class, "Error");
		SwingUtilities.invokeAndWait(error::dispose);
		// No sudo.log means nothing was run.
		assertFalse(new File(HOME, "sudo.log").exists());

		click(boxes.get(0));
		click(boxes.get(2));
		// Box 2 is ticked and unticked again, so only the Dependencies row acts and the Java label
		// keeps its caption.
		click(boxes.get(2));
		acceptHeld(buttons.get(0), labels.get(0), "Dependencies");
		assertEquals("Done", labels.get(0).getText());
		assertEquals("Java", labels.get(1).getText());
		assertTrue(read(new File(HOME, "sudo.log")).contains("apt-get install -y git"));
	}

	@Test
	public void buildRunsBuildShInGnomeTerminal() throws Exception {
		open();
		installAll();
		assertTrue(buttons.get(1).isEnabled());
		click(buttons.get(1));
		for (JLabel label : labels) {
			assertEquals("BUILD", label.getText());
		}
		String terminal = read(new File(HOME, "gnome-terminal.log"));
		assertTrue(terminal.contains("--wait -x /bin/sh -c ./build.sh;"));
		assertTrue(new File(HOME, "DU/out/target/product/testdevice/du-testdevice.zip").isFile());
		// A single click at (5, 5) on the panel.
		SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(
				new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
		for (int i = 0; i < 6; i++) {
			assertEquals(CAPTIONS[i], labels.get(i).getText());
		}
	}

	@Test
	public void incompleteSourceKeepsBuildOff() throws Exception {
		File manifest = new File("target/du/manifest"), away = new File("target/du/away");
		// Empties target/log.txt before the run.
		Files.write(LOG.toPath(), new byte[0]);
		// With the manifest moved away, the source install cannot finish; the finally puts it back
		// even if open or installAll fails, for the tests that follow.
		assertTrue(manifest.renameTo(away));
		try {
			open();
			installAll(false);
		} finally {
			away.renameTo(manifest);
		}
		assertFalse(buttons.get(1).isEnabled());
		for (JLabel label : labels) {
			assertEquals("Complete the installation of the source", label.getText());
		}
	}

	@Test
	public void tweaksWriteBashrcAndCache() throws Exception {
		File bashrc = new File(HOME, ".bashrc");
		bashrc.delete();
		// A first run of ccache_i.sh, through ShellCommand loaded from a folder with a space.
		Path spaced = new File(HOME, "a b").toPath();
		// Links HOME/"a b" to target, so the classes path the loader sees contains a space.
		Files.createSymbolicLink(spaced, new File("target").getAbsoluteFile().toPath());
		// The null parent makes the loader load ShellCommand from that spaced path rather than the
		// test classpath, so it must be called by reflection.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {spaced.resolve("classes").toUri().toURL()}, null)) {
			Object shell = loader.loadClass(ShellCommand.class.getName()).getConstructor().newInstance();
			shell.getClass().getMethod("execShellCmd", String.class).invoke(shell, "./ccache_i.sh;");
		}
		// .bashrc was deleted first, so this line is the whole output of the one run.
		assertEquals("export USE_CCACHE=1\n", read(bashrc));
		open();
		SwingUtilities.invokeLater(buttons.get(2)::doClick);
		JDialog dialog = showing(JDialog.class, "Tweaks");
		// The tweaks panel is the dialog's first child, and its parts are indexed like the main
		// panel's.
		Container tweaks = (Container) dialog.getContentPane().getComponent(0);
		List<JButton> b = find(tweaks, JButton.class);
		List<JLabel> l = find(tweaks, JLabel.class);
		List<JCheckBox> c = find(tweaks, JCheckBox.class);

		click(c.get(0));
		click(c.get(2));
		click(c.get(4));
		// Box 4 is ticked and unticked, so only boxes 0 and 2 act.
		click(c.get(4));
		click(b.get(0));
		assertEquals("export USE_CCACHE=1\nexport USE_PREBUILT_CHROMIUM=1\n", read(bashrc));
		assertEquals("Done", l.get(1).getText());
		assertEquals("Shared Library Cached", l.get(2).getText());
		assertTrue(!c.get(0).isSelected() && !c.get(0).isEnabled() && c.get(1).isEnabled());
		assertTrue(c.get(4).isEnabled());

		click(c.get(1));
		click(c.get(3));
		click(c.get(4));
		// Undoing the tweaks empties .bashrc, and the library cache goes through sudo.
		acceptHeld(b.get(0), l.get(2), "Shared Library Cached");
		assertEquals("", read(bashrc));
		assertTrue(read(new File(HOME, "sudo.log")).contains("tee /etc/ld.so.conf.d/"));
		assertTrue(c.get(0).isEnabled() && !c.get(1).isEnabled() && c.get(5).isEnabled());

		// Accept with nothing ticked must again raise the Error dialog; b.get(1) then closes the
		// Tweaks dialog.
		SwingUtilities.invokeLater(b.get(0)::doClick);
		SwingUtilities.invokeAndWait(showing(JDialog.class, "Error")::dispose);
		click(b.get(1));
		assertFalse(dialog.isShowing());
	}

	static void installAll() throws Exception {
		installAll(true);
	}

	/** Ticks the six Install boxes, presses ACCEPT and checks each row was installed. */
	static void installAll(boolean done) throws Exception {
		for (int i = 0; i < 12; i += 2) {
			click(boxes.get(i));
		}
		click(buttons.get(0));
		// With done false, the per-row checks are skipped, for runs that are not meant to finish.
		if (done) {
			assertRows(0);
		}
	}

	/**
	 * Presses accept while the test sudo is held: the window still answers, with accept off and
	 * the label as it was, and once sudo goes on the label reads Done and accept is on again.
	 */
	static void acceptHeld(JButton accept, JLabel label, String caption) throws Exception {
		File hold = new File(HOME, "hold");
		// The test sudo waits while this file exists; createNewFile returning true also proves no
		// hold was left from an earlier test.
		assertTrue(hold.createNewFile());
		// A one-element array, because the lambda can only capture an effectively final variable.
		String[] seen = new String[1];
		SwingUtilities.invokeLater(accept::doClick);
		// Queued after the click, so this runs on the event thread once doClick has returned,
		// while sudo is still held.
		SwingUtilities.invokeAndWait(() -> seen[0] = accept.isEnabled() + " " + label.getText());
		// The hold is released only after the snapshot, so the snapshot cannot see the finished
		// state.
		hold.delete();
		assertEquals("false " + caption, seen[0]);
		// Polls until ACCEPT is enabled again, which marks the end of the background work.
		while (!accept.isEnabled()) {
			Thread.sleep(50);
		}
		assertEquals("Done", label.getText());
	}

	/** Each row shows Done, its box at offset is unticked and disabled, and the other enabled. */
	static void assertRows(int offset) {
		for (int i = 0; i < 6; i++) {
			// Row i owns boxes 2i and 2i+1; for example row 2 with offset 1 checks box 5 as acted
			// and box 4 as other.
			JCheckBox acted = boxes.get(2 * i + offset), other = boxes.get(2 * i + 1 - offset);
			assertEquals("Done", labels.get(i).getText());
			assertTrue(!acted.isSelected() && !acted.isEnabled() && other.isEnabled());
		}
	}

	/** Starts ABT as its main does, closing earlier windows, and finds the parts of its panel. */
	static void open() throws Exception {
		// Disposing earlier windows keeps showing from returning a stale frame with the same
		// title.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
		ABT.main(new String[0]);
		frame = showing(JFrame.class, "ABT - Automatic Build Tool");
		panel = (JPanel) frame.getContentPane().getComponent(0);
		buttons = find(panel, JButton.class);
		labels = find(panel, JLabel.class);
		boxes = find(panel, JCheckBox.class);
	}

	static void click(AbstractButton button) throws Exception {
		// invokeAndWait returns only once the click's listeners have run on the event thread.
		SwingUtilities.invokeAndWait(button::doClick);
	}

	/**
	 * Looks only at direct children, not nested containers.
	 */
	static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
		}
		return found;
	}

	/**
	 * Polls every 50 ms; the title is read from a JFrame or, for any other window, from a JDialog.
	 */
	static <T extends Window> T showing(Class<T> type, String title) throws Exception {
		while (true) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()
						&& title.equals(w instanceof JFrame ? ((JFrame) w).getTitle() : ((JDialog) w).getTitle())) {
					return type.cast(w);
				}
			}
			Thread.sleep(50);
		}
	}

	static String read(File file) throws Exception {
		// Decodes with the platform's default charset.
		return new String(Files.readAllBytes(file.toPath()));
	}
}
