/*
 * Provides a header bar for modal sheets, inflated from modal_navigation into this FrameLayout.
 * Three boolean XML attributes, read by index, show the icon, hide the close area or start the
 * loading indicator. setOnCloseCallback routes taps on the close area to a callback, and setTitle
 * sets the header text.
 */
package com.zennodor.stay.ui.modal;

import app.click.DispatchClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.STActivityIndicatorView;


public class ModalNavigationLayout extends FrameLayout {

    public static final int DEFAULT_FLAGS = 0x00;

    @SuppressLint("ClickableViewAccessibility")
    public ModalNavigationLayout(Context context,  AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout as children, so the findViewById calls
        // below find them.
        View.inflate(context, R.layout.modal_navigation, this);

        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.ModalNavigationLayout);
        // Each flag defaults to false, so with no attributes the icon keeps the layout's
        // visibility, close stays shown and loading is not started.
        var showLoadIcon = typedArray.getBoolean(0, false);
        var hideClose = typedArray.getBoolean(1, false);
        var isLoading = typedArray.getBoolean(2, false);

        if(showLoadIcon){
            var icon = (ImageView) findViewById(R.id.modal_navigation_icon);
            icon.setVisibility(VISIBLE);
        }

        if(hideClose){
            var close = (ViewGroup) findViewById(R.id.modal_navigation_close_icon_click_area);
            close.setVisibility(GONE);
        }

        if(isLoading){
            STActivityIndicatorView loading = (STActivityIndicatorView)findViewById(R.id.modal_navigation_loading);
            loading.setLayerType(LAYER_TYPE_SOFTWARE, null);
            loading.setVisibility(VISIBLE);
            loading.showLoading();
        }

        // Recycled after the three reads; the array must not be used afterwards.
        typedArray.recycle();
    }

    public void setOnCloseCallback(ValueCallback<Boolean> callback) {
        ViewGroup clickArea = findViewById(R.id.modal_navigation_close_icon_click_area);
        // Replaces any earlier listener on the close area, since a view holds only one click
        // listener.
        clickArea.setOnClickListener(new DispatchClickListener(7, callback));
    }

    public void setTitle(String title) { 
        TextView titleTextView = (TextView) findViewById(R.id.modal_navigation_title);
        titleTextView.setText(title);
    }

}
