/*
 * Supplies per-variant colour overrides for the Listings hooks. Variants 0 and 1 read colour
 * resources from the Context, and any other variant falls back to fixed colour constants. The
 * variant is set at construction, so each override is a plain switch on it.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

import app.appearance.Listings;

import com.zennodor.stay.R;

public class ThemeColors extends Listings {
	public final int variant;

	public ThemeColors(int variant) {
		super();
		this.variant = variant;
	}

	@Override
	public final ColorDrawable overrideBackgroundDrawable(Context context) {
		// Both 0 and 1 resolve background_dark, and the resource is looked up again on each call.
		switch (this.variant) {
			case 0:
				return new ColorDrawable(context.getResources().getColor(R.color.background_dark));
			case 1:
				return new ColorDrawable(context.getResources().getColor(R.color.background_dark));
			default:
				return new ColorDrawable(0);
		}
	}

	@Override
	public final ColorStateList overrideIconTint(Context context) {
		switch (this.variant) {
			case 0:
				return ColorStateList.valueOf(context.getResources().getColor(R.color.primary_light));
			case 1:
				return ColorStateList.valueOf(context.getResources().getColor(R.color.primary_light));
			default:
				return ColorStateList.valueOf(-1);
		}
	}

	@Override
	public final ColorStateList overrideHintColor() {
		switch (this.variant) {
			case 0:
				return ColorStateList.valueOf(-5987164);
			case 1:
				return ColorStateList.valueOf(-855638017);
			default:
				return ColorStateList.valueOf(-1);
		}
	}

	@Override
	public final ColorDrawable overrideSurfaceDrawable(Context context) {
		// Variant 1 differs from variant 0 here, using a constant instead of the surface_dark
		// resource.
		switch (this.variant) {
			case 0:
				return new ColorDrawable(context.getResources().getColor(R.color.surface_dark));
			case 1:
				return new ColorDrawable(-1);
			default:
				return new ColorDrawable(0);
		}
	}

	@Override
	public final ColorStateList overrideTextColor(Context context) {
		switch (this.variant) {
			case 0:
				return ColorStateList.valueOf(context.getResources().getColor(R.color.primary_light));
			case 1:
				return ColorStateList.valueOf(context.getResources().getColor(R.color.primary_light));
			default:
				return ColorStateList.valueOf(-1);
		}
	}
	/** The accent colour pages use in light mode, as #RRGGBB. */
	public static String accentColorLight() {
		return String.format("#%06X", context.AppContext.getContext().getResources().getColor(R.color.def_accent_color, null) & 0xFFFFFF);
	}

	/** The accent colour pages use in dark mode, as #RRGGBB; the app has one accent for both. */
	public static String accentColorDark() {
		return String.format("#%06X", context.AppContext.getContext().getResources().getColor(R.color.ic_accent, null) & 0xFFFFFF);
	}
}
