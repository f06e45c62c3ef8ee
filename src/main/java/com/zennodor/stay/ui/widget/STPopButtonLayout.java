/*
 * A bottom-sheet button panel built in code for a FragmentActivity. setup inflates
 * bottom_view_pop_button into this view and binds the title, subtitle, content text, three buttons
 * and content container. It fills in and shows each text view whose argument is non-empty and
 * wires the confirm, cancel and disable clicks to the given PopButtonCallback. As its last step it
 * calls onPrepare. Each getter reaches the throw branch if its field is still null, so none of the
 * view getters can be used before setup. Measuring stacks the children's heights, and layout
 * places every child at the top-left corner.
 */
package com.zennodor.stay.ui.widget;

import T7.h_2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

import app.ui.dialog.ClickListener;
import app.ui.dialog.BooleanResultCallback;

import app.adapter.PopButtonClickListener;
import app.adapter.PopButtonCallback;

@SuppressLint({"ViewConstructor"})
public class STPopButtonLayout extends ViewGroup {
    public static final int defaultValue = 0;
    public final FragmentActivity activity;
    public View bottomView;

    public TextView tvDisable;

    public TextView tvConfirm;

    public TextView tvCancel;

    public ModalNavigationLayout tvTitle;

    public TextView tvSubTitle;

    public TextView tvContent;

    public LinearLayout linearContent;

    public PopButtonCallback callback;

    public STPopButtonLayout(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    // The arguments in order are the title, subtitle, content text, confirm label, cancel label
    // and disable label, followed by the callback.
    public final void setup(String str, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4, CharSequence charSequence5, PopButtonCallback popButtonCallback) {
        setCallback(popButtonCallback);
        LayoutInflater from = LayoutInflater.from(this.activity);
        // With attachToRoot true, inflate returns the root, so bottomView is this layout itself,
        // and each later findViewById searches the newly attached children.
        View inflate = from.inflate(R.layout.bottom_view_pop_button, this, true);
        h_2.d(inflate, "inflate(...)");
        this.bottomView = inflate;
        View findViewById = inflate.findViewById(R.id.dialog_button_destructive);
        h_2.d(findViewById, "findViewById(...)");
        setTvConfirm((TextView) findViewById);
        if (this.bottomView == null) {
            h_2.j("bottomView");
            throw null;
        }
        View findViewById2 = this.bottomView.findViewById(R.id.button_clear);
        h_2.d(findViewById2, "findViewById(...)");
        setTvDisable((TextView) findViewById2);
        if (this.bottomView == null) {
            h_2.j("bottomView");
            throw null;
        }
        View findViewById3 = this.bottomView.findViewById(R.id.button_negative);
        h_2.d(findViewById3, "findViewById(...)");
        setTvCancel((TextView) findViewById3);
        if (this.bottomView == null) {
            h_2.j("bottomView");
            throw null;
        }
        View findViewById4 = this.bottomView.findViewById(R.id.collapsing_toolbar);
        h_2.d(findViewById4, "findViewById(...)");
        setTvTitle((ModalNavigationLayout) findViewById4);
        if (this.bottomView == null) {
            h_2.j("bottomView");
            throw null;
        }
        View findViewById5 = this.bottomView.findViewById(R.id.text_subtitle);
        h_2.d(findViewById5, "findViewById(...)");
        setTvSubTitle((TextView) findViewById5);
        if (this.bottomView == null) {
            h_2.j("bottomView");
            throw null;
        }
        View findViewById6 = this.bottomView.findViewById(R.id.dialog_button_constructive);
        h_2.d(findViewById6, "findViewById(...)");
        setTvContent((TextView) findViewById6);
        if (this.bottomView == null) {
            h_2.j("bottomView");
            throw null;
        }
        View findViewById7 = this.bottomView.findViewById(R.id.container_content_default);
        h_2.d(findViewById7, "findViewById(...)");
        setLinearContent((LinearLayout) findViewById7);
        // The title is hidden when it is null or empty. Otherwise String.valueOf turns it into
        // text; it is never null in that branch.
        if (!TextUtils.isEmpty(str)) {
            getTvTitle().setTitle(String.valueOf(str));
        } else {
            getTvTitle().setVisibility(8);
        }
        getTvTitle().setOnCloseCallback(new BooleanResultCallback(19, this));
        // Each optional view is made visible only when its text is non-empty. Empty arguments
        // leave the view with the visibility it has in the layout.
        if (!TextUtils.isEmpty(charSequence3)) {
            getTvConfirm().setVisibility(0);
            getTvConfirm().setText(charSequence3);
        }
        if (!TextUtils.isEmpty(charSequence4)) {
            getTvCancel().setVisibility(0);
            getTvCancel().setText(charSequence4);
        }
        if (!TextUtils.isEmpty(charSequence5)) {
            getTvDisable().setVisibility(0);
            getTvDisable().setText(charSequence5);
        }
        if (!TextUtils.isEmpty(charSequence2)) {
            getTvContent().setVisibility(0);
            getTvContent().setText(charSequence2);
        }
        if (!TextUtils.isEmpty(charSequence)) {
            getTvSubTitle().setVisibility(0);
            getTvSubTitle().setText(charSequence);
        }

        // The confirm and cancel listeners differ only in the index they carry, 0 and 1. The
        // disable button uses a separate ClickListener type, given the same callback and layout.
        getTvConfirm().setOnClickListener(new PopButtonClickListener(popButtonCallback, this, 0));
        getTvCancel().setOnClickListener(new PopButtonClickListener(popButtonCallback, this, 1));
        getTvDisable().setOnClickListener(new ClickListener(popButtonCallback, this));
        // This runs after every view is bound and filled in, so the callback can adjust any of
        // them, for example through getLinearContent.
        popButtonCallback.onPrepare(this);
    }

    public void setTvConfirm(TextView textView) {
        h_2.e(textView, "<set-?>");
        this.tvConfirm = textView;
    }

    // The same pattern holds for every getter below: it returns the field if set, otherwise it
    // reaches the throw branch. The setters accept only the value they store.
    public TextView getTvConfirm() {
        TextView textView = this.tvConfirm;
        if (textView != null) {
            return textView;
        }
        h_2.j("tvConfirm");
        throw null;
    }

    public void setTvDisable(TextView textView) {
        h_2.e(textView, "<set-?>");
        this.tvDisable = textView;
    }

    public TextView getTvDisable() {
        TextView textView = this.tvDisable;
        if (textView != null) {
            return textView;
        }
        h_2.j("tvDisable");
        throw null;
    }

    public void setTvCancel(TextView textView) {
        h_2.e(textView, "<set-?>");
        this.tvCancel = textView;
    }

    public TextView getTvCancel() {
        TextView textView = this.tvCancel;
        if (textView != null) {
            return textView;
        }
        h_2.j("tvCancel");
        throw null;
    }

    public void setTvTitle(ModalNavigationLayout baseCollapsingModalView) {
        h_2.e(baseCollapsingModalView, "<set-?>");
        this.tvTitle = baseCollapsingModalView;
    }

    public ModalNavigationLayout getTvTitle() {
        ModalNavigationLayout baseCollapsingModalView = this.tvTitle;
        if (baseCollapsingModalView != null) {
            return baseCollapsingModalView;
        }
        h_2.j("tvTitle");
        throw null;
    }

    public void setTvSubTitle(TextView textView) {
        h_2.e(textView, "<set-?>");
        this.tvSubTitle = textView;
    }

    public TextView getTvSubTitle() {
        TextView textView = this.tvSubTitle;
        if (textView != null) {
            return textView;
        }
        h_2.j("tvSubTitle");
        throw null;
    }

    public void setTvContent(TextView textView) {
        h_2.e(textView, "<set-?>");
        this.tvContent = textView;
    }

    public TextView getTvContent() {
        TextView textView = this.tvContent;
        if (textView != null) {
            return textView;
        }
        h_2.j("tvContent");
        throw null;
    }

    public void setLinearContent(LinearLayout linearLayout) {
        h_2.e(linearLayout, "<set-?>");
        this.linearContent = linearLayout;
    }

    public LinearLayout getLinearContent() {
        LinearLayout linearLayout = this.linearContent;
        if (linearLayout != null) {
            return linearLayout;
        }
        h_2.j("linearContent");
        throw null;
    }

    public void setCallback(PopButtonCallback popButtonCallback) {
        h_2.e(popButtonCallback, "<set-?>");
        this.callback = popButtonCallback;
    }

    public PopButtonCallback getCallback() {
        PopButtonCallback popButtonCallback = this.callback;
        if (popButtonCallback != null) {
            return popButtonCallback;
        }
        h_2.j("callback");
        throw null;
    }

    @Override
    public final void onLayout(boolean z, int i2, int i3, int i4, int i5) {
        // Every child is placed at (0,0) with its measured size, so children are not stacked
        // vertically at layout time.
        int childCount = getChildCount();
        for (int i6 = 0; i6 < childCount; i6++) {
            View childAt = getChildAt(i6);
            childAt.layout(0, 0, childAt.getMeasuredWidth(), childAt.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int i2, int i3) {
        // The width is the full size from the width spec, whatever its mode. The height is the sum
        // of the children's measured heights; for example, children of 120 and 40 px give 160, and
        // no children give 0. Padding is not added.
        measureChildren(i2, i3);
        int size = MeasureSpec.getSize(i2);
        int i4 = 0;
        int childCount = getChildCount();
        int i5 = 0;
        while (i4 < childCount) {
            i5 += getChildAt(i4).getMeasuredHeight();
            i4++;
        }
        setMeasuredDimension(size, i5);
    }
}
