/*
 * Shows the appearance screen, where each of seven circle views stands for one theme position.
 * initView gathers the circles into circleViews in a fixed order, tags each with its index and
 * gives it a ThemeClickListener carrying that index, then calls updateSelection. updateSelection
 * marks as selected only the circle whose index equals ThemeManager.getCurrentIndex(). circleViews
 * must be set by initView before updateSelection runs, and its order is what links a circle to a
 * theme index.
 */
package com.zennodor.stay.ui.module.setting;

import android.view.View;
import android.widget.LinearLayout;

import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;
import com.zennodor.stay.ui.widget.STCircleView;

import h5.ActivityAppearanceBinding;

import j6.BaseBindingActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import l6.ToolbarNavListener;

import p5.ThemeManager;

import androidx.viewbinding.ViewBindings;

import t6.ThemeClickListener;

import androidx.viewbinding.ViewBinding;

public final class AppearanceActivity extends BaseBindingActivity {
    /**
     * Null until initView runs; a view's position in this list is the index compared against
     * ThemeManager, so index 2 is cvRed.
     */
    public List<STCircleView> circleViews;
    public static final int DEFAULT_POSITION = 0;

    /**
     * Walks circleViews with a running index and calls setSelected(true) on the one match and
     * false on the rest. With a current index of 3, only cvAmber is selected; if no index matches,
     * none is.
     */
    public final void updateSelection() {
        List<STCircleView> list = this.circleViews;
        // If this runs before initView, the list is still null and the method throws
        // UninitializedPropertyAccessException naming cViews instead of returning.
        if (list != null) {
            int i10 = 0;
            for (Object next : (Iterable) list) {
                int i11 = i10 + 1;
                // The negative branch is reached only if the int index overflows, which seven
                // entries never do.
                if (i10 >= 0) {
                    View view = (View) next;
                    view.setSelected(i10 == ThemeManager.getCurrentIndex());
                    i10 = i11;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cViews");
        throw null;
    }

    @Override
    public final void initView() {
        TitleBar titleBar = ((ActivityAppearanceBinding) getBinding()).titleBar;
        titleBar.titleView.setText(titleBar.getResources().getString(R.string.appearance));
        ((ActivityAppearanceBinding) getBinding()).titleBar.setNavigationListener(new ToolbarNavListener(this, 6));
        // This order fixes the mapping: purple 0, blue 1, red 2, amber 3, citrine 4, iolite 5,
        // graphite 6.
        this.circleViews = CollectionsKt.listOf(((ActivityAppearanceBinding) getBinding()).cvPurple, ((ActivityAppearanceBinding) getBinding()).cvBlue, ((ActivityAppearanceBinding) getBinding()).cvRed, ((ActivityAppearanceBinding) getBinding()).cvAmber, ((ActivityAppearanceBinding) getBinding()).cvCitrine, ((ActivityAppearanceBinding) getBinding()).cvIolite, ((ActivityAppearanceBinding) getBinding()).cvGraphite);
        int i10 = 0;
        for (Object next : (Iterable) this.circleViews) {
            int i11 = i10 + 1;
            if (i10 >= 0) {
                View view = (View) next;
                // The tag stores the same index that is given to the listener on the next line.
                view.setTag(Integer.valueOf(i10));
                view.setOnClickListener(new ThemeClickListener(i10, 0, this));
                i10 = i11;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // Runs after circleViews is assigned, so the circle for the current theme already shows as
        // selected before any click.
        updateSelection();
    }

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_appearance, null, false);
        // i10 tracks the ID being looked up, so a missing view is named in the exception below.
        // The lookups go in ID-name order, which differs from the order of circleViews.
        int i10 = R.id.cv_amber;
        STCircleView sTCircleView = (STCircleView) ViewBindings.findChildViewById(inflate, R.id.cv_amber);
        if (sTCircleView != null) {
            i10 = R.id.cv_blue;
            STCircleView sTCircleView2 = (STCircleView) ViewBindings.findChildViewById(inflate, R.id.cv_blue);
            if (sTCircleView2 != null) {
                i10 = R.id.cv_citrine;
                STCircleView sTCircleView3 = (STCircleView) ViewBindings.findChildViewById(inflate, R.id.cv_citrine);
                if (sTCircleView3 != null) {
                    i10 = R.id.cv_graphite;
                    STCircleView sTCircleView4 = (STCircleView) ViewBindings.findChildViewById(inflate, R.id.cv_graphite);
                    if (sTCircleView4 != null) {
                        i10 = R.id.cv_iolite;
                        STCircleView sTCircleView5 = (STCircleView) ViewBindings.findChildViewById(inflate, R.id.cv_iolite);
                        if (sTCircleView5 != null) {
                            i10 = R.id.cv_purple;
                            STCircleView sTCircleView6 = (STCircleView) ViewBindings.findChildViewById(inflate, R.id.cv_purple);
                            if (sTCircleView6 != null) {
                                i10 = R.id.cv_red;
                                STCircleView sTCircleView7 = (STCircleView) ViewBindings.findChildViewById(inflate, R.id.cv_red);
                                if (sTCircleView7 != null) {
                                    i10 = R.id.title_bar;
                                    TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(inflate, R.id.title_bar);
                                    if (titleBar != null) {
                                        // The root must be a LinearLayout. The circles are passed
                                        // in lookup order (amber first), not in circleViews order.
                                        return new ActivityAppearanceBinding((LinearLayout) inflate, sTCircleView, sTCircleView2, sTCircleView3, sTCircleView4, sTCircleView5, sTCircleView6, sTCircleView7, titleBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
    }
}
