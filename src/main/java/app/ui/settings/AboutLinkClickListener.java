/*
 * Handles taps on the two legal links of the about screen. A which value of 0 opens a web dialog
 * titled with the privacy policy string. Any other value opens one titled with the user agreement
 * string. Both dialogs are shown through DialogLauncher on the activity's support fragment
 * manager.
 */
package app.ui.settings;

import com.zennodor.stay.R;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zennodor.stay.ui.module.more.AboutActivity;

import app.ui.dialog.DialogLauncher;
import app.webview2.WebViewDialogFragment;

public final class AboutLinkClickListener implements View.OnClickListener {

    /**
     * Only 0 selects the first link; every other value falls to the default branch.
     */
    public final int which;
    public final AboutActivity activity;

    public AboutLinkClickListener(AboutActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                int i = AboutActivity.DEFAULT_VALUE;
                AboutActivity aboutActivity = this.activity;
                FragmentManager fragmentManager = aboutActivity.getSupportFragmentManager();
                // The title comes from resources while the address is fixed in code, so the two
                // are changed separately.
                String title = aboutActivity.getString(R.string.privacy_policy);
                WebViewDialogFragment webDialog = new WebViewDialogFragment(4, title, "https://app.example/terms-cn");
                new DialogLauncher(aboutActivity, fragmentManager, webDialog, false, null, 24).show();
                return;
            }
            // This is a default branch rather than case 1, so an unexpected which value still
            // opens the second page.
            default: {
                int i = AboutActivity.DEFAULT_VALUE;
                AboutActivity aboutActivity = this.activity;
                FragmentManager fragmentManager = aboutActivity.getSupportFragmentManager();
                String title = aboutActivity.getString(R.string.user_agreement);
                WebViewDialogFragment webDialog = new WebViewDialogFragment(4, title, "https://app.example/policy-cn");
                new DialogLauncher(aboutActivity, fragmentManager, webDialog, false, null, 24).show();
                return;
            }
        }
    }
}
