/*
 * A 70 dp ModalCell variant whose title sits above a smaller description, inside a vertical
 * container beside the icon. It extends initViews to create the description views after the base
 * ones. It replaces layoutViews entirely, so the base attach and detach cycle rebuilds this layout
 * instead.
 */
package com.zennodor.stay.ui.modal;

import com.zennodor.stay.R;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.web.ViewUtils;

public class ModalLargeCell extends ModalCell {

    /**
     * Vertical holder for titleView and descView inside the content row, offset from the icon by
     * the inherited textMargin.
     */
    public LinearLayout descContainer;
    public TextView descView;

    public ModalLargeCell(Context context) { super(context);}
    public ModalLargeCell(Context context, AttributeSet attrs) { super(context, attrs);}

    @Override
    public final void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);

        descContainer = new LinearLayout(context);
        descView = new TextView(context);
        descView.setTextColor(context.getColor(R.color.primary_text));
        // The size is given in pixels through COMPLEX_UNIT_PX, because getDimension already
        // returns pixels.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_caption));
    }

    @Override
    public final void layoutViews() {
        // Layout self
        {
            LinearLayout.LayoutParams params;

            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.dp(70)
            );

            this.setOrientation(LinearLayout.VERTICAL);
            this.setLayoutParams(params);
        }

        // Layout content Row
        {
            LinearLayout.LayoutParams params;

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
        {
            LinearLayout.LayoutParams params;

            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewUtils.dp(21)
            );

            params.leftMargin = ViewUtils.dp(15) + offset;

            this.contentRow.addView(this.iconView);
            this.iconView.setLayoutParams(params);
        }

        // Layout Container
        {
            LinearLayout.LayoutParams params;
            // Fills the rest of the row to the right of the icon.
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            params.leftMargin = this.textMargin;
            // The base attach clears the cell and the content row but not this container, which
            // still holds titleView and descView. They are removed here so adding them again does
            // not fail on an existing parent.
            descContainer.removeAllViews();
            descContainer.setOrientation(LinearLayout.VERTICAL);
            this.contentRow.addView(descContainer);
            descContainer.setLayoutParams(params);
        }

        // Layout title View
        {
            LinearLayout.LayoutParams params;

            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            // The title is pushed 15 dp below the row top, and the description follows 2 dp under
            // it.
            params.topMargin = ViewUtils.dp(15);

            this.descContainer.addView(titleView);
            this.titleView.setLayoutParams(params);
        }

        // Layout description View
        {
            LinearLayout.LayoutParams params;

            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            params.topMargin = ViewUtils.dp(2);

            this.descContainer.addView(descView);
            this.descView.setLayoutParams(params);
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

    public void setDesc(String desc) {
        // The text persists across attach cycles because descView itself is kept.
        descView.setText(desc);
    }
}
