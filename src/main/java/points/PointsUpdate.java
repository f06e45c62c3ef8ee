package points;

import app.databinding.SettingsBinding;
import app.ui.settings.SettingsFragment;

/**
 * UI-thread step after "/point/get" (posted by CallbackHandler kind 25).
 * kind 3: the settings page shows the user's points balance.
 */
public final class PointsUpdate implements Runnable {
    public final int kind;
    public final long points;
    public final Object owner;

    public PointsUpdate(int kind, long points, Object owner) {
        this.kind = kind;
        this.points = points;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            SettingsFragment fragment = (SettingsFragment) owner;
            if (fragment.getView() != null) {
                ((SettingsBinding) fragment.requireBinding()).pointsText.setText(String.valueOf(points));
            }
        }
    }
}
