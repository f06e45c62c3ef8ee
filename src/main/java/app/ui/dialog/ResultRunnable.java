package app.ui.dialog;

import app.extension.Extension;
import app.sheet.PageStackController;

/**
 * UI-thread step of a plugin's sheet (LanguageSettingsFragment), by mode: 1, the install has
 * finished (LanguageLoadCallback), so the sheet closes; any other mode shows the plugin's name and
 * description again, in Chinese when chinese is set. Nothing happens once the sheet's view is gone.
 */
public final class ResultRunnable implements Runnable {
    public final LanguageSettingsFragment fragment;
    public final boolean chinese;
    public final int mode;

    public ResultRunnable(LanguageSettingsFragment fragment, boolean chinese, int mode) {
        this.fragment = fragment;
        this.chinese = chinese;
        this.mode = mode;
    }

    @Override
    public final void run() {
        LanguageSettingsFragment fragment = this.fragment;
        if (fragment.getView() == null) {
            return;
        }
        if (this.mode == 1) {
            PageStackController stack = fragment.getStack();
            if (stack != null) {
                stack.dismiss();
            }
            return;
        }
        Extension config = fragment.config;
        if (config != null) {
            fragment.showMessage(this.chinese ? config.nameCn : config.name, this.chinese ? config.descriptionCn : config.description, false);
        }
    }
}
