/*
 * Provides a tappable row for modal sheets: an optional icon and a title in a horizontal content
 * row, above a 1 dp divider. initViews creates the child views and reads the icon, title and text
 * margin from XML attributes. layoutViews assembles them and runs on every attach after all
 * children are cleared, so the row is rebuilt from the current fields each time. While enabled,
 * the background changes on press and release; setEnable and setOn recolour the title and tint the
 * icon.
 */
package com.zennodor.stay.ui.modal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodor.stay.R;

import app.web.ViewUtils;

public class ModalCell extends LinearLayout {
    /**
     * Holds the icon and title side by side; weight 1 lets it fill the height above the divider.
     */
    public LinearLayout contentRow;

    public ImageView iconView;
    public TextView titleView;
    public View divider;

    /**
     * Kept apart from iconView so layoutViews can decide whether to add the icon and the colour
     * setters can tint it; null means no icon is laid out.
     */
    public Drawable icon;

    /**
     * Left margin of the title in pixels, 15 dp when the attribute is absent.
     */
    public int textMargin;

    /**
     * Extra pixels added to the icon's 15 dp left margin, read only when layoutViews runs.
     */
    public int offset = 0;

    /**
     * When false, presses give no background feedback, but events are still dispatched.
     */
    public boolean enabled = true;

    public ModalCell(Context context) {
        super(context);
        // initViews is overridable and called from this constructor, so a subclass override runs
        // during super construction, before the subclass's field initializers.
        initViews(context, null);
    }

    public ModalCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public void initViews(Context context, AttributeSet attrs) {
        contentRow = new LinearLayout(context);

        iconView = new ImageView(context);

        titleView = new TextView(context);
        titleView.setTextColor(context.getColor(R.color.accent_text));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_body));

        divider = new View(context);

        // Indexes 0, 1 and 2 of the ModalCell styleable are read as the icon, the text margin and
        // the title.
        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.ModalCell);
        this.icon = typedArray.getDrawable(0);
        this.textMargin = (int) typedArray.getDimension(2, ViewUtils.dp(15));

        var title = typedArray.getString(1);

        if (this.icon != null) {
            this.iconView.setImageDrawable(this.icon);
        }
        if (title != null) {
            this.titleView.setText(title);
        }
        // Recycled only after all reads; the TypedArray must not be used afterwards.
        typedArray.recycle();
    }

    public void layoutViews() {
        // Layout self
        {
            LinearLayout.LayoutParams params;

            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.dp(50)
            );

            // Vertical orientation so the content row stacks above the divider in a 50 dp cell.
            this.setOrientation(LinearLayout.VERTICAL);
            this.setLayoutParams(params);
        }

        // Layout content Row
        {
            LinearLayout.LayoutParams params;

            // Height 0 with weight 1 gives the row all the space the divider leaves, e.g. 49 dp of
            // the 50 dp cell.
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.dp(0),
                    1
            );

            this.contentRow.setGravity(Gravity.CENTER_VERTICAL);
            this.contentRow.setOrientation(LinearLayout.HORIZONTAL);

            this.addView(this.contentRow);
            this.contentRow.setLayoutParams(params);
        }

        // Layout icon View
        if (icon != null) {
            LinearLayout.LayoutParams params;

            params = new LinearLayout.LayoutParams(
                    ViewUtils.dp(21),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            // Example: offset 10 gives a left margin of dp(15) plus 10 pixels.
            params.leftMargin = ViewUtils.dp(15) + offset;

            this.contentRow.addView(this.iconView);
            this.iconView.setLayoutParams(params);
        }

        // Layout title View
        {
            LinearLayout.LayoutParams params;

            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            // The title's margin is measured from the icon when it is present, otherwise from the
            // row start.
            params.leftMargin = this.textMargin;

            this.contentRow.addView(titleView);
            this.titleView.setLayoutParams(params);
        }

        // Layout Divider View
        {
            LinearLayout.LayoutParams params;

            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.dp(1)
            );

            this.divider.setBackgroundColor(getContext().getColor(R.color.secondary_text));

            this.addView(divider);
            this.divider.setLayoutParams(params);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.enabled) {
            if(ev.getAction() == MotionEvent.ACTION_DOWN){
                this.setBackgroundColor(getContext().getColor(R.color.cell_pressed));
            }else if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
                this.setBackgroundColor(getContext().getColor(R.color.sheet_background));
            }
        }
        // Always delegates, so children and click handling receive the event whatever the enabled
        // flag says.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Both levels are cleared before rebuilding; without this, reattaching would add views
        // that already have a parent, and addView throws IllegalStateException.
        this.removeAllViews();
        this.contentRow.removeAllViews();

        layoutViews();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Children stay detached while the cell is off-window; onAttachedToWindow adds them again.
        this.contentRow.removeAllViews();
        this.removeAllViews();
    }

    public void setEnable(boolean enable) {
        // Only the colours and the touch feedback flag change; View.setEnabled is not called.
        this.enabled = enable;
        if (enable) {
            this.titleView.setTextColor(getContext().getColor(R.color.accent_text));
            if(this.icon != null){
                // setTint acts on the same Drawable object that iconView displays.
                this.icon.setTint(getContext().getColor(R.color.accent_text));
            }
        } else {
            this.titleView.setTextColor(getContext().getColor(R.color.secondary_text));
            if(this.icon != null){
                this.icon.setTint(getContext().getColor(R.color.secondary_text));
            }
        }
    }

    public void setIcon(Drawable icon) { 
        this.icon = icon;
        this.iconView.setImageDrawable(icon);
    }

    public void setOffset(int offset) {
        // Takes effect only at the next layoutViews, that is, the next attach.
        this.offset = offset;
    }

    public void setOn(boolean on){
        // On uses the link colour and off restores the accent colour; neither branch checks the
        // enabled flag.
        if(on){
            if(this.icon != null){
                this.icon.setTint(getContext().getColor(R.color.link_text));
            }
            this.titleView.setTextColor(getContext().getColor(R.color.link_text));
        }else{
            if(this.icon != null){
                this.icon.setTint(getContext().getColor(R.color.accent_text));
            }
            this.titleView.setTextColor(getContext().getColor(R.color.accent_text));
        }
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

}
