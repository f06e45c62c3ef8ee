/*
 * Five abstract colour overrides; four resolve their colours against the given Context, while
 * overrideHintColor takes none and so must build its list without one.
 */
package app.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

/** The colour hooks a theme variant (app.theme.ThemeColors) supplies. */
public abstract class Listings {
	public abstract ColorDrawable overrideBackgroundDrawable(Context context);

	public abstract ColorStateList overrideIconTint(Context context);

	public abstract ColorStateList overrideHintColor();

	public abstract ColorDrawable overrideSurfaceDrawable(Context context);

	public abstract ColorStateList overrideTextColor(Context context);
}
