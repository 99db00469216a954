/*
 * Part of the stand-ins for the commercial Synthetica look and feel, which no public registry
 * serves: Swing's Metal with the theme of colours that a subclass gives, in force while that
 * subclass is the look and feel.
 */
package de.javasoft.plaf.synthetica;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

abstract class ThemedMetalLookAndFeel extends MetalLookAndFeel {
	private final MetalTheme theme;
	private MetalTheme previous;

	/**
	 * colors are primary 1 to 3, secondary 1 to 3 (secondary 3 is the panel background), the
	 * text colour and the text field colour.
	 */
	ThemedMetalLookAndFeel(final String name, int... colors) {
		final ColorUIResource[] c = new ColorUIResource[colors.length];
		for (int i = 0; i < c.length; i++) {
			c[i] = new ColorUIResource(colors[i]);
		}
		theme = new DefaultMetalTheme() {
			public String getName() { return name; }
			protected ColorUIResource getPrimary1() { return c[0]; }
			protected ColorUIResource getPrimary2() { return c[1]; }
			protected ColorUIResource getPrimary3() { return c[2]; }
			protected ColorUIResource getSecondary1() { return c[3]; }
			protected ColorUIResource getSecondary2() { return c[4]; }
			protected ColorUIResource getSecondary3() { return c[5]; }
			protected ColorUIResource getBlack() { return c[6]; }
			protected ColorUIResource getWhite() { return c[7]; }
		};
	}

	public String getName() {
		return "Synthetica " + theme.getName();
	}

	/** Metal's theme is shared: take it over now, and give the previous one back when replaced. */
	public void initialize() {
		previous = getCurrentTheme();
		setCurrentTheme(theme);
		super.initialize();
	}

	public void uninitialize() {
		super.uninitialize();
		setCurrentTheme(previous);
	}
}
