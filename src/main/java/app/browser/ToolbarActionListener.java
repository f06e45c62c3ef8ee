/*
 * Handles the browser toolbar buttons of the home activity by action code. Code 0 goes back and
 * code 1 forward in the web view, code 2 opens the app-info dialog for the current link, and any
 * other code finishes the activity.
 */
package app.browser;

import app.click.ConfigurableLambda;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zennodor.stay.ui.module.home.HomeAppActivity;

import app.databinding.BrowserBinding;

import app.ui.dialog.AppInfoFragment;

import app.ui.dialog.DialogLauncher;

import app.data.apps.AppEntity;

public final class ToolbarActionListener implements View.OnClickListener {
    public final HomeAppActivity activity;
    public final int action;

    public ToolbarActionListener(HomeAppActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeAppActivity host = this.activity;
        switch (this.action) {
            case 0:
                // Back navigation happens only while host.fullscreen is true; otherwise the tap is
                // ignored. Forward likewise needs isLoaded.
                if (host.fullscreen) {
                    ((BrowserBinding)host.getBinding()).webContainer.getWebView().goBack();
                }
                return;
            case 1:
                if (host.isLoaded) {
                    ((BrowserBinding)host.getBinding()).webContainer.getWebView().goForward();
                }
                return;
            case 2: {
                AppEntity info = host.linkInfo;
                // No dialog opens while linkInfo is null.
                if (info != null) {
                    FragmentManager supportFragmentManager = host.getSupportFragmentManager();
                    ConfigurableLambda onConfirm = new ConfigurableLambda(5, host);
                    AppInfoFragment infoFragment = new AppInfoFragment(info, onConfirm);
                    // The launcher is kept in host.pageState. HomeFileChooserCallback, passed here
                    // as the page listener, sets pageState back to null when the info page reports
                    // event 4.
                    HomeFileChooserCallback fileChooserCallback = new HomeFileChooserCallback(host);
                    (host.pageState = new DialogLauncher(host, supportFragmentManager, infoFragment, false, fileChooserCallback, 8)).show();
                }
                return;
            }
            default: {
                int code = HomeAppActivity.DEFAULT_CODE;
                host.finish();
                return;
            }
        }
    }
}
