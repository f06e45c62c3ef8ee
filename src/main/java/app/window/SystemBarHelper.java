/*
 * System bar helper of the browser screens (also called WindowUtils / SystemBarUtils by callers):
 * colours the status and navigation bars and switches their icons between light and dark.
 */
package app.window;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class SystemBarHelper {
    private SystemBarHelper() {
    }

    private static WindowInsetsControllerCompat controller(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        return WindowCompat.getInsetsController(window, decor);
    }

    /** light = true: dark icons on a light status bar. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        controller(activity).setAppearanceLightStatusBars(light);
    }

    /** light = true: dark icons on light status and navigation bars. */
    public static void setLightBars(Activity activity, boolean light) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowInsetsControllerCompat c = controller(activity);
        c.setAppearanceLightStatusBars(light);
        c.setAppearanceLightNavigationBars(light);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Navigation bar icons for a page variant: dark icons on the light default (0), light icons for the private variant (1) and in night mode. */
    public static void updateNavigationBar(Activity activity, int variant) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        controller(activity).setAppearanceLightNavigationBars(variant == 0 && night != Configuration.UI_MODE_NIGHT_YES);
    }

    /** Status bar icons for a page variant, as updateNavigationBar does for the navigation bar. */
    public static void updateStatusBar(Activity activity, int variant) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        controller(activity).setAppearanceLightStatusBars(variant == 0 && night != Configuration.UI_MODE_NIGHT_YES);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }
}
