/*
 * Builds a horizontal bar entirely in code: a back text, a title that takes the remaining width,
 * and an add text that starts hidden. A single BackHandler field drives both buttons. The back
 * text calls its finishActivity. Each of the three setters stores the handler and shows the add
 * text only when that handler also implements Callback, whose showBottomSheet the add text calls.
 */
package com.zennodor.stay.core.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodor.stay.R;

import listeners.Callback;
import navigation.BackHandler;

/**
 * The bar at the top of the settings-style screens: a back button and the screen's title.
 * The title view is reached as titleView, titleText or titleLabel (one view); the back handler is
 * set with setBackListener, setNavigationListener or setOnBackClickListener. A handler that is
 * also a {@link Callback} gets the right-hand add action (showBottomSheet).
 */
public class TitleBar extends LinearLayout {

    public TextView backView;

    public TextView titleView;

    public TextView titleText;

    public TextView titleLabel;

    public BackHandler backHandler;

    public TextView actionView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
        setMinimumHeight(dp(48));

        TextView back = new TextView(context);
        back.setText(R.string.title_bar_back);
        back.setTextColor(0xFF333333);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        back.setPadding(dp(8), dp(4), dp(16), dp(4));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a handler is set, tapping the back text does nothing.
                if (backHandler != null) {
                    backHandler.finishActivity();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.backView = back;

        TextView title = new TextView(context);
        title.setTextColor(0xFF111111);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setSingleLine(true);
        // A width of 0 with weight 1 lets the title fill the space between the back and add texts.
        // Keeping it to a single line stops long titles from making the bar taller.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        this.titleView = title;
        this.titleText = title;
        this.titleLabel = title;

        TextView action = new TextView(context);
        action.setText(R.string.add);
        action.setTextColor(0xFFB620E0);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        action.setPadding(dp(16), dp(4), dp(8), dp(4));
        action.setVisibility(GONE);
        // This relies on backHandler implementing Callback; the setters show this view only in
        // that case.
        action.setOnClickListener(v -> ((Callback) backHandler).showBottomSheet());
        addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.actionView = action;
    }

    private int dp(int value) {
        // Adding 0.5 before truncation rounds to the nearest pixel. At density 1.33, 8 dp gives
        // 10.64 + 0.5 = 11.14, so 11 px, where plain truncation would give 10.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * All three setters behave the same. Calling any of them replaces the handler set through the
     * others and re-evaluates the add text's visibility, hiding it for null or for a handler that
     * is not a Callback.
     */
    public final void setBackListener(BackHandler handler) {
        this.backHandler = handler;
        this.actionView.setVisibility(handler instanceof Callback ? VISIBLE : GONE);
    }

    public final void setNavigationListener(BackHandler handler) {
        this.backHandler = handler;
        this.actionView.setVisibility(handler instanceof Callback ? VISIBLE : GONE);
    }

    public final void setOnBackClickListener(BackHandler handler) {
        this.backHandler = handler;
        this.actionView.setVisibility(handler instanceof Callback ? VISIBLE : GONE);
    }
}
