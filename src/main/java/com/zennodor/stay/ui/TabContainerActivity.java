/*
 * Shows one tab fragment full screen, chosen by the integer "TAB" intent extra, after applying a
 * theme. The theme index is cached in the static ExtensionFiles.themeIndex. While it is -1, the
 * index is read once from the settings database for the current user and set to 0 if the lookup
 * also yields -1; later launches reuse the cached value. The theme is applied before
 * super.onCreate so it affects the views created there.
 */
package com.zennodor.stay.ui;

import app.action.ExtensionFiles;

import app.settings.ConfigDao;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import filter.FilterTab;

import db.Database;

import app.ui.plugin.PluginTabsFragment;

import app.script.ui.UserscriptTabsFragment;

import account.user.UserSession;

import app.storage.DatabaseProvider;

import androidx.fragment.app.Fragment;

import app.download.adapter.DownloadTabsFragment;

import host.HostLifecycleOwner;

import com.zennodor.stay.R;

public final class TabContainerActivity extends HostLifecycleOwner {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Integer[] themeIds = ExtensionFiles.themeStyleIds;
        int themeIndex = ExtensionFiles.themeIndex;
        // Load the stored theme once and cache it
        if (themeIndex == -1) {
            Database database = DatabaseProvider.settingStore();
            ExtensionFiles.themeIndex = new ConfigDao(database).getInt(UserSession.getInstance().userId, "Item_Theme_Id");
            // The database handle is released straight after the single read.
            database.release();
            if (ExtensionFiles.themeIndex == -1) {
                ExtensionFiles.themeIndex = 0;
            }
            themeIndex = ExtensionFiles.themeIndex;
        }
        // The cached index selects from themeStyleIds; an index outside that array throws
        // ArrayIndexOutOfBoundsException.
        setTheme(themeIds[themeIndex].intValue());
        super.onCreate(savedInstanceState);

        var activity = this;

        // Create container view
        var containerView = new FragmentContainerView(activity);
        // The transaction below targets the container by this fixed id.
        containerView.setId(R.id.container);
        activity.setContentView(containerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Determine which fragment to show based on the container type extra
        int containerType = 0; // default
        var intent = activity.getIntent();
        // A null intent leaves containerType at 0, which falls to the default case.
        if (intent != null) {
            containerType = intent.getIntExtra("TAB", 0);
        }

        var fm = activity.getSupportFragmentManager();
        var transaction = fm.beginTransaction();

        Fragment fragment;
        // Example: TAB=3 gives DownloadTabsFragment with tabPosition 0, 1 gives FilterTab and 2
        // gives UserscriptTabsFragment. A value of 0, a missing extra or any other number falls to
        // PluginTabsFragment.
        switch (containerType) {
            case 1 -> {
                fragment = new FilterTab();
                fragment.setArguments(new android.os.Bundle());
            }
            case 2 -> {
                fragment = new UserscriptTabsFragment();
                fragment.setArguments(new android.os.Bundle());
            }
            case 3 -> {
                fragment = new DownloadTabsFragment();
                var args = new android.os.Bundle();
                args.putInt("tabPosition", 0);
                fragment.setArguments(args);
            }
            default -> {
                fragment = new PluginTabsFragment();
                fragment.setArguments(new android.os.Bundle());
            }
        }

        // replace swaps out any fragment already in the container, including one restored from
        // saved state.
        transaction.replace(containerView.getId(), fragment);
        transaction.commit();
    }
}
