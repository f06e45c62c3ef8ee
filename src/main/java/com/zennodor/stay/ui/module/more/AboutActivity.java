/*
 * Fills the About screen by setting the title bar text and back action, showing a fixed version
 * string and building a link line whose URL portion is colored and clickable. The two option rows
 * get the same click listener type, with different variant numbers. inflateBinding builds the view
 * binding and fails with the id of the first missing view.
 */
package com.zennodor.stay.ui.module.more;

import databinding.AboutBinding;

import app.ui.settings.AboutLinkClickListener;

import app.webview2.AgreementSpan;

import filter.ActivityFinisher;

import android.support.v4.media.session.b_2;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tabs2.BaseActivity;

import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;

import androidx.viewbinding.ViewBinding;

public final class AboutActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initViews() {
        // The title is read through the TitleBar's own resources and written straight into its
        // title text view.
        TitleBar titleBar = ((AboutBinding) getBinding()).titleBar;
        String string = titleBar.getResources().getString(R.string.about_title);
        titleBar.titleText.setText(string);
        ((AboutBinding) getBinding()).titleBar.setBackListener(new ActivityFinisher(this, 2));
        ((AboutBinding) getBinding()).versionText.setText("1.6.1 (70)");
        // The text view is given LinkMovementMethod so that taps reach the span, and a highlight
        // color of 0 so a tap leaves no tint.
        SpannableString spannableString = new SpannableString("查询链接：https://beian.miit.gov.cn/");
        // Make the URL part clickable and colored.
        spannableString.setSpan(new AgreementSpan(this, 2), 5, 31, 17);
        // The range 5 to 31 covers the URL. The five-character label, including the full-width
        // colon, ends at index 5, and the 26-character URL ends at 31. Flag 17 is
        // SPAN_INCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.link_text)), 5, 31, 17);
        ((AboutBinding) getBinding()).linkText.setMovementMethod(LinkMovementMethod.getInstance());
        ((AboutBinding) getBinding()).linkText.setHighlightColor(0);
        ((AboutBinding) getBinding()).linkText.setText(spannableString);
        ((AboutBinding) getBinding()).secondLayout.setOnClickListener(new AboutLinkClickListener(this, 0));
        ((AboutBinding) getBinding()).firstLayout.setOnClickListener(new AboutLinkClickListener(this, 1));
    }

    @Override
    public final ViewBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.about, (ViewGroup) null, false);
        int i = R.id.firstLayout;
        LinearLayout linearLayout = (LinearLayout) b_2.n(inflate, R.id.firstLayout);
        if (linearLayout != null) {
            i = R.id.secondLayout;
            LinearLayout linearLayout2 = (LinearLayout) b_2.n(inflate, R.id.secondLayout);
            if (linearLayout2 != null) {
                i = R.id.titleBar;
                TitleBar titleBar = (TitleBar) b_2.n(inflate, R.id.titleBar);
                if (titleBar != null) {
                    i = R.id.linkText;
                    TextView textView = (TextView) b_2.n(inflate, R.id.linkText);
                    if (textView != null) {
                        i = R.id.versionText;
                        TextView textView2 = (TextView) b_2.n(inflate, R.id.versionText);
                        if (textView2 != null) {
                            i = R.id.copyrightText;
                            TextView textView3 = (TextView) b_2.n(inflate, R.id.copyrightText);
                            if (textView3 != null) {
                                return new AboutBinding((LinearLayout) inflate, linearLayout, linearLayout2, titleBar, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
