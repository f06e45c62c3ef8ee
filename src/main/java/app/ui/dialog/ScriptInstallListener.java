package app.ui.dialog;

import com.zennodor.stay.R;
import app.installer.InstallCallback;

/**
 * Shows a user-script install in its ScriptLoadFragment sheet: each progress step replaces the
 * sheet's title and message; the outcome (the label_plugins_installed text, or the error's message
 * under the script_load_title) is shown and the sheet closes shortly after it.
 */
public final class ScriptInstallListener implements InstallCallback {
    public final ScriptLoadFragment fragment;

    public ScriptInstallListener(ScriptLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(String title, String message) {
        this.fragment.showMessage(title, message, false);
    }

    @Override
    public final void onFinish(Error error) {
        ScriptLoadFragment fragment = this.fragment;
        if (fragment.getContext() == null) {
            return;
        }
        if (error == null) {
            fragment.showMessage(fragment.getString(com.zennodor.stay.R.string.label_plugins_installed), "", true);
        } else {
            fragment.showMessage(fragment.getString(R.string.script_load_title), error.getMessage(), true);
        }
    }
}
