package org.zalnemex.abt;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

//Check if System is 32/64 bit
public class ArchCheck {
	private JFrame frame;

	/**
	 * Exits the whole program with status 0 when os.arch looks 32-bit; returns normally otherwise.
	 */
	public void archbit(){
		boolean has86 = System.getProperty("os.arch").contains("86");
		boolean has32 = System.getProperty("os.arch").contains("32");
		boolean has64 = System.getProperty("os.arch").contains("64");
		// An os.arch containing "86" or "32" counts as 32-bit unless it also names 64 bits, as
		// x86_64 and amd64 do.
		if ((has86 || has32) && !has64){
			JOptionPane.showMessageDialog(frame, "The system is 32Bit",
					"Error", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
	}

}
