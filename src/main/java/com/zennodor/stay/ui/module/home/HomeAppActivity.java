/*
 * Hosts a browser screen for one saved app entry. initView looks the entry up by the current
 * user's id and the intent's uuid, puts its title in the toolbar, gives the back, close, more and
 * refresh buttons ToolbarActionListener indexes 0 to 3, and opens the entry's page in browserView.
 * The result launcher is registered in the constructor and wrapped into fileChooser in onCreate
 * before super.onCreate runs. onDestroy closes the database opened in initView and then releases
 * the web view.
 */
package com.zennodor.stay.ui.module.home;

import app.databinding.BrowserBinding;

import app.data.apps.AppEntity;
import app.data.apps.AppPresenter;

import T7.h_2;

import account.user.UserSession;

import android.os.Bundle;

import androidx.fragment.app.Z_2;

import androidx.activity.result.ActivityResultLauncher;

import action.Initializer;
import app.browser.BrowserChromeClient;
import app.browser.HomeFileChooserCallback;
import app.browser.ToolbarActionListener;
import app.download.AppDatabase;
import app.ui.dialog.DialogLauncher;
import app.web.ChangeSet;

import app.tabs2.BaseActivity;

import db.Database;

import androidx.viewbinding.ViewBinding;

import app.storage.DatabaseProvider;

public final class HomeAppActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public DialogLauncher pageState;

    /**
     * While true, back goes back in the web view and the activity stays open.
     */
    public boolean fullscreen;

    public ChangeSet fileChooser;
    /**
     * Registered in the constructor, so it already exists when onCreate hands it to the ChangeSet.
     */
    public final ActivityResultLauncher resultLauncher;

    public boolean isLoaded;

    /**
     * Kept so onDestroy can close it; it stays null if initView never ran.
     */
    public AppDatabase session;

    public AppPresenter repository;

    /**
     * Null when no entry matches; the title is then set to null and no web view is shown.
     */
    public AppEntity linkInfo;

    public HomeAppActivity() {
        ActivityResultLauncher launcher = this.registerForActivityResult(new Z_2(3), new HomeFileChooserCallback(this));
        h_2.d(launcher, "registerForActivityResult(...)");
        this.resultLauncher = launcher;
    }

    @Override
    public final ViewBinding inflateBinding() {
        return BrowserBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public final void initView() {
        Initializer.initialize();
        AppDatabase appDatabase = DatabaseProvider.homeDb();
        this.session = appDatabase;
        this.repository = new AppPresenter(appDatabase);
        // If the intent has no uuid extra, the lookup gets null.
        this.linkInfo = this.repository.findByUuid(
                UserSession.getInstance().currentUserId,
                this.getIntent().getStringExtra("uuid")
        );
       ((BrowserBinding)this.getBinding()).backButton.setOnClickListener(new ToolbarActionListener(this, 0));
       ((BrowserBinding)this.getBinding()).closeButton.setOnClickListener(new ToolbarActionListener(this, 1));
        BrowserBinding binding = (BrowserBinding)this.getBinding();
        AppEntity appEntity = this.linkInfo;
       binding.titleView.setText((appEntity == null ? null : appEntity.title));
       ((BrowserBinding)this.getBinding()).contentLayout.setLayerType(1, null);
       ((BrowserBinding)this.getBinding()).moreButton.setOnClickListener(new ToolbarActionListener(this, 2));
       ((BrowserBinding)this.getBinding()).refreshButton.setOnClickListener(new ToolbarActionListener(this, 3));
        AppEntity info = this.linkInfo;
        if(info != null) {
            String url = info.url;
            // Prefer the last visited link when one was saved
            Object lastLink = info.userInfo.get("lastLink");
            // Only a String value replaces the url; a missing key or a value of any other type
            // keeps info.url.
            if(lastLink instanceof String) {
                url = (String)lastLink;
            }
            ((BrowserBinding)this.getBinding()).browserView.showWebView(info.uuid, url, new BrowserChromeClient(this, info, 0));
        }
    }

    @Override
    public final void onBackPressed() {
        if(this.fullscreen) {
            ((BrowserBinding)this.getBinding()).browserView.getWebView().goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
       // Set before super.onCreate, so fileChooser is already present for anything super.onCreate
       // triggers.
       this.fileChooser = new ChangeSet(this, this.resultLauncher);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // Null when initView never ran, so the check keeps onDestroy from failing in that case.
        Database database = this.session;
        if (database != null) {
            database.close();
        }

        ((BrowserBinding)this.getBinding()).browserView.releaseWebView();
        super.onDestroy();
    }
}
