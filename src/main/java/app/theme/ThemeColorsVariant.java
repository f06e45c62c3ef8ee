/*
 * Subclass of ThemeColors that hands its variant straight to the parent.
 */
package app.theme;

public final class ThemeColorsVariant extends ThemeColors {
	public ThemeColorsVariant(int i) {
		super(i);
	}
}
