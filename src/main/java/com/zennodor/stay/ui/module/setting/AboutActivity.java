/*
 * Builds the About settings screen from a view binding: inflateBinding looks up each required
 * child of the activity_about layout and wraps them, and initView then fills the title, version
 * label and click handlers through getBinding(). The two beian text views are hidden at start. The
 * terms and privacy rows share one listener class, told apart by an integer argument.
 */
package com.zennodor.stay.ui.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;

import h5.ActivityAboutBinding;

import j6.BaseBindingActivity;

import l6.ToolbarNavListener;

import androidx.viewbinding.ViewBindings;

import t6.AboutClickListener;

import androidx.viewbinding.ViewBinding;

public final class AboutActivity extends BaseBindingActivity {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Runs only once the binding exists, since every step reads getBinding(). It sets the title
     * text and a ToolbarNavListener for navigation, then writes a fixed version label. It hides
     * tvBeian and tvBeianQuery with 8, which is View.GONE, so they take no space. Finally it
     * attaches AboutClickListener with 0 to the terms row and with 1 to the privacy row.
     */
    @Override
    public final void initView() {
        TitleBar titleBar = ((ActivityAboutBinding) getBinding()).titleBar;
        titleBar.titleView.setText(titleBar.getResources().getString(R.string.setting_about));
        ((ActivityAboutBinding) getBinding()).titleBar.setNavigationListener(new ToolbarNavListener(this, 5));
        ((ActivityAboutBinding) getBinding()).tvVersion.setText("1.3.5 (45)");
        ((ActivityAboutBinding) getBinding()).tvBeian.setVisibility(8);
        ((ActivityAboutBinding) getBinding()).tvBeianQuery.setVisibility(8);
        ((ActivityAboutBinding) getBinding()).llTerms.setOnClickListener(new AboutClickListener(this, 0));
        ((ActivityAboutBinding) getBinding()).llPrivacy.setOnClickListener(new AboutClickListener(this, 1));
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent and not attached; the root is later cast to LinearLayout, so the
        // layout's root must be one or the binding fails with ClassCastException.
        View inflate = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // i10 always holds the ID of the view being looked up, so a null lookup makes the
        // exception below name that view; for example, a layout lacking tv_beian fails with that
        // resource name after ll_privacy, ll_terms and title_bar were found.
        int i10 = R.id.ll_privacy;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_privacy);
        if (linearLayout != null) {
            i10 = R.id.ll_terms;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_terms);
            if (linearLayout2 != null) {
                i10 = R.id.title_bar;
                TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(inflate, R.id.title_bar);
                if (titleBar != null) {
                    i10 = R.id.tv_beian;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_beian);
                    if (textView != null) {
                        i10 = R.id.tv_beian_query;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_beian_query);
                        if (textView2 != null) {
                            i10 = R.id.tv_version;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_version);
                            if (textView3 != null) {
                                // Only reached when all six lookups succeed; the root comes first,
                                // then the children in lookup order.
                                return new ActivityAboutBinding((LinearLayout) inflate, linearLayout, linearLayout2, titleBar, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
    }
}
