/*
 * Builds a modal dialog with three rows (ccache, Chromium prebuilt, shared library cache), each
 * with an Install and an Uninstall checkbox and a status label, plus ACCEPT and EXIT buttons.
 * Checkbox clicks keep the two boxes of a row exclusive and keep AlertButton current. ACCEPT runs
 * the chosen script for each row in turn through Chmod and ShellCommand and marks that row's label
 * Done. resetCheckBox then clears the selections, leaves only the opposite action enabled in each
 * row that acted, and records in cc, ch and sh which rows acted, which the next checkbox click
 * reads.
 */
package org.zalnemex.abt;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Tweaks {
	public JDialog dialog;
	public JPanel panel;
	public JButton buttonAcc;
	public JButton exit;

	public JLabel label_ccache;
	public JLabel label_chromium;
	public JLabel label_shared;

	public JCheckBox installcc;
	public JCheckBox uninstallcc;

	public JCheckBox installch;
	public JCheckBox uninstallch;

	public JCheckBox installsh;
	public JCheckBox uninstallsh;

	/**
	 * True means nothing is selected and ACCEPT only shows an error; every checkbox click
	 * sets it from all six boxes.
	 */
	public boolean AlertButton = true;
	/**
	 * Whether the ccache, Chromium and shared rows were acted on by the last ACCEPT; set by
	 * resetCheckBox and passed as acted by that row's checkbox listeners.
	 */
	public boolean cc = false;
	public boolean ch = false;
	public boolean sh = false;

	/**
	 * Helpers used by commonizedoinstall: chobj makes each script executable, scobj runs it in a
	 * terminal.
	 */
	Chmod chobj = new Chmod();
	ShellCommand scobj = new ShellCommand();

	public Tweaks(){

		// A null owner with application modality blocks input to every other window of the
		// application while the dialog is shown.
		dialog = new JDialog(null, "Tweaks", Dialog.ModalityType.APPLICATION_MODAL);
		dialog.setBounds(200, 200, 500, 400);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		initialize();
	}

	public void initialize() {
		panel = new JPanel();
		panel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				resetlabel(label_ccache,"CCache");
				resetlabel(label_chromium,"Chromium Prebuilt");
				resetlabel(label_shared,"Shared Library Cached");


			}
		});
		// With no layout manager, the setBounds calls below alone place each component.
		panel.setLayout(null);
		dialog.add(panel);
		// checkbox must stay last: it shows the dialog, and for a modal dialog setVisible(true)
		// does not return until the dialog closes, so later steps would run only after it is gone.
		button();
		label();
		checkbox();

	}

	public void button() {
		// Serves only as the parent of the error message and is disposed right after it closes.
		final JFrame AlertButtonFrame = new JFrame();

		buttonAcc = new JButton("ACCEPT");
		buttonAcc.addFocusListener(new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				// Focus is gained before the click's action runs, so selected rows read
				// Installing... or Uninstalling... while the scripts run; rows with neither box
				// selected keep their text.
				refreshlabel(installcc,uninstallcc,label_ccache);

				refreshlabel(installch,uninstallch,label_chromium);

				refreshlabel(installsh,uninstallsh,label_shared);

			}

		});
		buttonAcc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (AlertButton)
				{

					JOptionPane.showMessageDialog(AlertButtonFrame,
							"Please Select Something ", "Error",
							JOptionPane.ERROR_MESSAGE);
					AlertButtonFrame.dispose();
				} else
				{
					// The dialog keeps answering while the scripts run, so ACCEPT is off until
					// they end.
					buttonAcc.setEnabled(false);
					// Exceptions are only printed; labels of rows not reached keep their
					// in-progress text.
					try {

						doInstall();
					} catch (URISyntaxException | IOException | InterruptedException e1) {
						e1.printStackTrace();
					} finally {
						buttonAcc.setEnabled(true);
					}

				}

			}
		});
		buttonAcc.setBounds(100, 310, 100, 25);
		panel.add(buttonAcc);

		exit = new JButton("EXIT");
		exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disposing the dialog ends its modal state, which lets the constructor, blocked
				// in setVisible, return.
				dialog.dispose();
			}
		});
		exit.setBounds(300, 310, 100, 25);
		panel.add(exit);

	}

	public void label() {

		label_ccache = new JLabel("CCache");
		label_ccache.setVerticalAlignment(SwingConstants.TOP);
		label_ccache.setHorizontalAlignment(SwingConstants.CENTER);
		label_ccache.setBounds(154, 44, 186, 15);
		panel.add(label_ccache);

		label_chromium = new JLabel("Chromium Prebuilt");
		label_chromium.setVerticalAlignment(SwingConstants.TOP);
		label_chromium.setHorizontalAlignment(SwingConstants.CENTER);
		label_chromium.setBounds(154, 120, 186, 15);
		panel.add(label_chromium);

		label_shared = new JLabel("Shared Library Cached");
		label_shared.setVerticalAlignment(SwingConstants.TOP);
		label_shared.setHorizontalAlignment(SwingConstants.CENTER);
		label_shared.setBounds(154, 199, 186, 15);
		panel.add(label_shared);
	}

	public void checkbox() {

		installcc = new JCheckBox();
		installcc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// cc is read when the click fires, so it holds the result of the last ACCEPT, not
				// its value at construction.
				commonizeactionperformed(installcc, uninstallcc, label_ccache,"CCache",cc);

			}
		});

		installcc.setText("Install");
		installcc.setBounds(33, 78, 88, 23);
		panel.add(installcc);

		uninstallcc = new JCheckBox();
		uninstallcc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				commonizeactionperformed(uninstallcc, installcc, label_ccache,"CCache",cc);
			}

		});
		uninstallcc.setText("Uninstall");
		uninstallcc.setBounds(353, 78, 88, 23);
		panel.add(uninstallcc);


		installch = new JCheckBox();

		installch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				commonizeactionperformed(installch, uninstallch, label_chromium,"Chromium Prebuilt",ch);


			}
		});
		installch.setText("Install");
		installch.setBounds(33, 150, 88, 23);
		panel.add(installch);

		uninstallch = new JCheckBox();
		uninstallch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				commonizeactionperformed(uninstallch, installch, label_chromium,"Chromium Prebuilt",ch);

			}

		});
		uninstallch.setText("Uninstall");
		uninstallch.setBounds(353, 150, 88, 23);
		panel.add(uninstallch);

		installsh = new JCheckBox();

		installsh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				commonizeactionperformed(installsh, uninstallsh, label_shared,"Shared Library Cached",sh);

			}
		});
		installsh.setText("Install");
		installsh.setBounds(33, 222, 88, 23);
		panel.add(installsh);

		uninstallsh = new JCheckBox();
		uninstallsh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				commonizeactionperformed(uninstallsh, installsh, label_shared,"Shared Library Cached",sh);
			}

		});
		uninstallsh.setText("Uninstall");
		uninstallsh.setBounds(353, 222, 88, 23);
		panel.add(uninstallsh);
		// Shown only after every component exists, so no listener can fire on a missing box or
		// label.
		dialog.setVisible(true);

	}



	public void resetlabel(JLabel label,String slabel){
		// Only labels left as Done are restored; progress text and row names stay as they are.
		if ("Done".equals(label.getText())) {
			label.setText(slabel);
		}

	}
	public void refreshlabel(JCheckBox chxin , JCheckBox chxun, JLabel label){
		// Install is checked first, so with both selected the label reads Installing..., matching
		// what commonizedoinstall runs.
		if (chxin.isSelected()) {
			label.setText("Installing...");
		} else if (chxun.isSelected()) {
			label.setText("Uninstalling...");
		}
	}
	/**
	 * Selecting one box of a pair disables its partner so install and uninstall are exclusive.
	 * This happens only when acted is false, because resetCheckBox already set the enabled
	 * states for a row it acted on.
	 */
	public void commonizeactionperformed(JCheckBox chxclicked , JCheckBox chxpartner, JLabel label, String title, boolean acted ){
		// Recomputed from all six boxes on every click, so deselecting the last selected box makes
		// ACCEPT show the error again.
		AlertButton = !(installcc.isSelected() || uninstallcc.isSelected() || installch.isSelected()
				|| uninstallch.isSelected() || installsh.isSelected() || uninstallsh.isSelected());
		// Selecting a box restores the row's name, replacing an earlier Done or progress text.
		if (chxclicked.isSelected()) {
			label.setText(title);
		}
		if (!acted) {
			if (chxclicked.isSelected()) {
				chxpartner.setEnabled(false);
			} else {
				chxpartner.setEnabled(true);
			}
		}

	}
	/**
	 * Rows run one after another; each waits for its terminal to close while the dialog goes on
	 * answering. An exception skips the later rows and the checkbox reset.
	 */
	public void doInstall() throws URISyntaxException, IOException, InterruptedException {
		// Example: with only Install checked for ccache, this runs ./ccache_i.sh, leaves the other
		// two rows untouched, then resets the boxes.
		commonizedoinstall(installcc,uninstallcc,"/ccache",label_ccache);
		commonizedoinstall(installch,uninstallch,"/chromium",label_chromium);
		commonizedoinstall(installsh,uninstallsh,"/shared",label_shared);


		resetCheckBox();

	}
	/**
	 * Install wins if both boxes are selected. The script run is script plus "_i.sh" or "_u.sh", run
	 * as "./<name>" from the code-source directory.
	 */
	public void commonizedoinstall(JCheckBox chxin , JCheckBox chxun, String script,JLabel label) throws IOException, InterruptedException, URISyntaxException{
		String shellCommand;
		if (chxin.isSelected()) {
			chobj.perm(script+"_i.sh");
			// For script /ccache this gives ./ccache_i.sh; which execShellCmd runs in xterm from
			// the directory holding the code, where perm has just set the same file to mode 755.
			shellCommand = "."+script + "_i.sh;";
			scobj.execShellCmd(shellCommand);
			// Set only after the terminal closes, since execShellCmd blocks until then.
			label.setText("Done");
		} else if (chxun.isSelected()) {
			chobj.perm(script+"_u.sh");
			shellCommand = "."+script + "_u.sh;";
			scobj.execShellCmd(shellCommand);
			label.setText("Done");
		}
	}

	public void resetCheckBox(){
		// Each flag becomes true only if a box in its row was selected and then cleared.
		cc = commonizeresetchx(installcc,uninstallcc);
		ch = commonizeresetchx(installch,uninstallch);
		sh = commonizeresetchx(installsh,uninstallsh);
		
		
	}
	/**
	 * Clears the selected box, install first, disables it and enables its partner, so an installed
	 * row offers only Uninstall next and an uninstalled row only Install; returns whether anything
	 * was cleared and then leaves AlertButton true.
	 */
	public boolean commonizeresetchx(JCheckBox chxin , JCheckBox chxun){
		boolean changed = false;
		if (chxin.isSelected()) {

			chxin.setSelected(false);
			chxun.setEnabled(true);
			chxin.setEnabled(false);
			AlertButton = true;
			changed = true;
			
		} else if (chxun.isSelected()) {

			chxun.setSelected(false);
			chxin.setEnabled(true);
			chxun.setEnabled(false);
			AlertButton = true;
			changed = true;
			
		}
		return changed;
	}
}
