/*
 * Stand-in for the commercial Synthetica BlackEye look and feel, which no public registry serves:
 * Swing's Metal with dark colours. Only what ABT calls is here.
 */
package de.javasoft.plaf.synthetica;

import java.text.ParseException;

public class SyntheticaBlackEyeLookAndFeel extends ThemedMetalLookAndFeel {
	public SyntheticaBlackEyeLookAndFeel() throws ParseException {
		super("BlackEye", 0x6E8FC8, 0x4B6EAF, 0x2F4F8A, 0x1E1E1E, 0x7A7A7A, 0x3C3F41, 0xDDDDDD, 0x2B2B2B);
	}
}
