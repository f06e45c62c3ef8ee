package app.browser.tab2;

import android.app.Activity;

import app.window.SystemBarHelper;

/**
 * Posted to a tab's main handler after its page colour was sampled (BitmapCallbackTask kind 7):
 * tints the status bar with the sampled colour, with dark icons on a light colour and light icons
 * on a dark one. Does nothing once the tab has left its activity.
 */
public final class ThemeColorTask implements Runnable {
    public final PageTab pageTab;
    public final boolean isDark;
    public final int color;

    public ThemeColorTask(PageTab pageTab, boolean isDark, int color) {
        this.pageTab = pageTab;
        this.isDark = isDark;
        this.color = color;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.pageTab.getActivity();
        if (activity == null || !this.pageTab.isAdded()) {
            return;
        }
        SystemBarHelper.setLightBars(activity, !this.isDark);
        SystemBarHelper.setStatusBarColor(activity, this.color);
    }
}
