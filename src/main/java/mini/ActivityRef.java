/*
 * Base of the mini-program screens (MiniAppActivity1 to 3, each in a task of its own; see
 * MiniProgramLauncher): shows one home app (extra "uuid") in the shared app web view layout, as
 * HomeAppActivity does. BrowserChromeClient (any variant but 0) keeps isLoaded and fullscreen up
 * to date, which here, as in HomeAppActivity's toolbar, tell whether the page can go forward and
 * back. A launcher reusing the task with another app delivers it through onNewIntent.
 */
package mini;

import android.content.Intent;

import account.user.UserSession;

import app.browser.BrowserChromeClient;
import app.data.apps.AppEntity;
import app.data.apps.AppPresenter;
import app.databinding.BrowserBinding;
import app.download.AppDatabase;
import app.storage.DatabaseProvider;
import app.tabs2.BaseActivity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewbinding.ViewBinding;

import app.ui.dialog.DialogLauncher;
import app.web.ChangeSet;

public class ActivityRef extends BaseActivity {
    public boolean isLoaded;
    public boolean fullscreen;
    public AppDatabase session;
    public AppPresenter repository;
    public AppEntity appEntity;
    /** The sheet shown over the app (preview, app info), if any. */
    public DialogLauncher pageState;
    /** File chooser of the app's pages; its result comes back through resultLauncher. */
    public ChangeSet fileChooser;
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new androidx.fragment.app.Z_2(3), (e.b_2) result -> {
        if (this.fileChooser != null && this.fileChooser.resultListener != null) {
            ((app.web.ResultListener) this.fileChooser.resultListener).onResult((e.a_2) result);
        }
    });

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        this.fileChooser = new ChangeSet(this, this.resultLauncher);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewBinding inflateBinding() {
        return BrowserBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        this.session = DatabaseProvider.homeDb();
        this.repository = new AppPresenter(this.session);
        BrowserBinding binding = (BrowserBinding) getBinding();
        binding.backButton.setOnClickListener(v -> {
            if (this.fullscreen) {
                binding.webContainer.getWebView().goBack();
            }
        });
        binding.closeButton.setOnClickListener(v -> {
            if (this.isLoaded) {
                binding.webContainer.getWebView().goForward();
            }
        });
        binding.moreButton.setOnClickListener(v -> binding.webContainer.getWebView().reload());
        binding.refreshButton.setOnClickListener(v -> finish());
        binding.contentLayout.setLayerType(1, null);
        showApp(getIntent());
    }

    /** Loads the app named by the intent's "uuid", opening its last visited link when one was saved. */
    public final void showApp(Intent intent) {
        String uuid = intent != null ? intent.getStringExtra("uuid") : null;
        this.appEntity = uuid != null ? this.repository.findByUuid(UserSession.getInstance().currentUserId, uuid) : null;
        BrowserBinding binding = (BrowserBinding) getBinding();
        AppEntity app = this.appEntity;
        binding.titleView.setText(app == null ? null : app.title);
        if (app != null) {
            String url = app.url;
            Object lastLink = app.userInfo != null ? app.userInfo.get("lastLink") : null;
            if (lastLink instanceof String) {
                url = (String) lastLink;
            }
            binding.browserView.showWebView(app.uuid, url, new BrowserChromeClient(this, app, 1));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showApp(intent);
    }

    @Override
    public void onBackPressed() {
        if (this.fullscreen) {
            ((BrowserBinding) getBinding()).browserView.getWebView().goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (this.session != null) {
            this.session.close();
        }
        ((BrowserBinding) getBinding()).browserView.releaseWebView();
        super.onDestroy();
    }
}
