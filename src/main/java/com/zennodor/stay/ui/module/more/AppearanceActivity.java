/*
 * Shows seven theme color circles and marks the one that matches the stored theme index. initViews
 * collects the circles into circleViews in a fixed order, tags each with its position and attaches
 * a click listener carrying that position, then calls updateSelection. updateSelection reads the
 * theme index from a static cache in ExtensionFiles, loads it from the settings store on first
 * use, and selects the circle whose list position equals it. circleViews is the shared state, so
 * updateSelection throws if it runs before initViews.
 */
package com.zennodor.stay.ui.module.more;

import databinding.AppearanceBinding;

import app.action.ExtensionFiles;

import app.settings.ConfigDao;

import app.ui.settings.ActionClickListener;

import account.user.UserSession;

import filter.ActivityFinisher;

import collections.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.tabs2.BaseActivity;

import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;
import com.zennodor.stay.ui.widget.STCircleView;

import db.Database;

import java.util.Iterator;
import java.util.List;

import app.storage.DatabaseProvider;

import androidx.viewbinding.ViewBinding;

public final class AppearanceActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the circles in theme-index order rather than id order, and is null until initViews
     * assigns it.
     */
    public List circleViews;

    @Override
    public final void initViews() {
        TitleBar titleBar = ((AppearanceBinding) getBinding()).titleBar;
        String string = titleBar.getResources().getString(R.string.appearance_title);
        titleBar.titleText.setText(string);
        ((AppearanceBinding) getBinding()).titleBar.setBackListener(new ActivityFinisher(this, 3));
        // A circle's position in this list is its theme index. circle6 is index 0, circle2 is 1
        // and circle4 is 6, so reordering the arguments changes which theme each circle stands
        // for.
        List asList = CollectionUtils.asList(((AppearanceBinding) getBinding()).circle6, ((AppearanceBinding) getBinding()).circle2, ((AppearanceBinding) getBinding()).circle7, ((AppearanceBinding) getBinding()).circle1, ((AppearanceBinding) getBinding()).circle3, ((AppearanceBinding) getBinding()).circle5, ((AppearanceBinding) getBinding()).circle4);
        this.circleViews = asList;
        Iterator iterator = asList.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int i2 = i + 1;
            // i only goes negative after int overflow, which seven items cannot reach.
            if (i < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            View view = (View) next;
            // The tag and the listener carry the same position, so a click can be mapped back to
            // its theme index.
            view.setTag(Integer.valueOf(i));
            view.setOnClickListener(new ActionClickListener(this, i, 0));
            i = i2;
        }
        // Runs after circleViews is assigned, which updateSelection requires.
        updateSelection();
    }

    @Override
    public final ViewBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.appearance, (ViewGroup) null, false);
        // i tracks the id being looked up, so the exception names the first of the seven circles
        // or the title bar that is missing.
        int i = R.id.circle1;
        STCircleView stCircleView = (STCircleView) b_2.n(inflate, R.id.circle1);
        if (stCircleView != null) {
            i = R.id.circle2;
            STCircleView stCircleView2 = (STCircleView) b_2.n(inflate, R.id.circle2);
            if (stCircleView2 != null) {
                i = R.id.circle3;
                STCircleView stCircleView3 = (STCircleView) b_2.n(inflate, R.id.circle3);
                if (stCircleView3 != null) {
                    i = R.id.circle4;
                    STCircleView stCircleView4 = (STCircleView) b_2.n(inflate, R.id.circle4);
                    if (stCircleView4 != null) {
                        i = R.id.circle5;
                        STCircleView stCircleView5 = (STCircleView) b_2.n(inflate, R.id.circle5);
                        if (stCircleView5 != null) {
                            i = R.id.circle6;
                            STCircleView stCircleView6 = (STCircleView) b_2.n(inflate, R.id.circle6);
                            if (stCircleView6 != null) {
                                i = R.id.circle7;
                                STCircleView stCircleView7 = (STCircleView) b_2.n(inflate, R.id.circle7);
                                if (stCircleView7 != null) {
                                    i = R.id.titleBar;
                                    TitleBar titleBar = (TitleBar) b_2.n(inflate, R.id.titleBar);
                                    if (titleBar != null) {
                                        return new AppearanceBinding((LinearLayout) inflate, stCircleView, stCircleView2, stCircleView3, stCircleView4, stCircleView5, stCircleView6, stCircleView7, titleBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updateSelection() {
        List list = this.circleViews;
        if (list != null) {
            Iterator iterator = list.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int i2 = i + 1;
                if (i >= 0) {
                    View view = (View) next;
                    // -1 means the theme id has not been loaded from the config store yet.
                    int themeIndex = ExtensionFiles.themeIndex;
                    // The load sits inside the loop, but afterwards the cache is no longer -1.
                    // Later iterations and later calls reuse the cached value without opening the
                    // database again.
                    if (themeIndex == -1) {
                        Database database = DatabaseProvider.settingStore();
                        // Reads the Item_Theme_Id entry for the current user from the settings
                        // database, which is closed right after the read.
                        ExtensionFiles.themeIndex = new ConfigDao(database).getInt(UserSession.getInstance().currentUserId, "Item_Theme_Id");
                        database.close();
                        // A result of -1 becomes 0, so the first list entry, circle6, is selected.
                        if (ExtensionFiles.themeIndex == -1) {
                            ExtensionFiles.themeIndex = 0;
                        }
                        themeIndex = ExtensionFiles.themeIndex;
                    }
                    // When the index is 0 to 6 exactly one circle is selected; any other value
                    // leaves none selected.
                    view.setSelected(i == themeIndex);
                    i = i2;
                } else {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
            }
            return;
        }
        // Reached only when circleViews is still null because initViews has not run.
        Intrinsics.throwUninitializedPropertyAccessException("cViews");
        throw null;
    }
}
