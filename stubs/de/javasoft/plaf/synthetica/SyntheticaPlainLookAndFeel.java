/*
 * Stand-in for the commercial Synthetica Plain look and feel, which no public registry serves:
 * Swing's Metal with light colours. Only what ABT calls is here.
 */
package de.javasoft.plaf.synthetica;

import java.text.ParseException;

public class SyntheticaPlainLookAndFeel extends ThemedMetalLookAndFeel {
	public SyntheticaPlainLookAndFeel() throws ParseException {
		super("Plain", 0x5A7BA8, 0x8FAADC, 0xC8D8F0, 0x8C8C8C, 0xB4B4B4, 0xFAFAFA, 0x222222, 0xFFFFFF);
	}
}
