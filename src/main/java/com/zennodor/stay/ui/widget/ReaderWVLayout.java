/*
 * Inflates the reader web-view layout into this frame and keeps the ReaderWebView found in it, so
 * callers can reach it through getWebView. The two-argument constructor does the work, and the
 * one-argument constructor delegates to it with no attributes.
 */
package com.zennodor.stay.ui.widget;

import T7.h_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zennodor.stay.R;

public final class ReaderWVLayout extends FrameLayout {
    public ReaderWebView webView;

    public ReaderWVLayout(Context context) {
        this(context, null);
        h_2.e(context, "context");
    }

    public ReaderWVLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        h_2.e(context, "context");
        // Passing this as the root attaches the inflated views as children of this frame, so the
        // findViewById below searches them.
        inflate(context, R.layout.content_reader_web, this);
        View viewById = findViewById(R.id.reader_web_view);
        h_2.d(viewById, "findViewById(...)");
        // The cast assumes the view with id reader_web_view in that layout is a ReaderWebView; any
        // other type fails here with a ClassCastException.
        this.webView = ((ReaderWebView) viewById);
    }

    public final ReaderWebView getWebView() {
        return this.webView;
    }

    public final void setWebView(ReaderWebView readerWebView) {
        h_2.e(readerWebView, "<set-?>");
        this.webView = readerWebView;
    }
}
