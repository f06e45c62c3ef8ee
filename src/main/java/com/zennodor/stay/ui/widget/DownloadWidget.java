/*
 * Shows a download button as a circular progress view with either an icon or a count drawn over
 * it. progressView, iconView, countView and margins are assigned from outside and must be set
 * before the widget is attached, because onAttachedToWindow reads them and adds the views as
 * children. reset returns the widget to its idle look: no sweep, state 4, a count of 0 and the
 * line icon showing.
 */
package com.zennodor.stay.ui.widget;

import insets.ItemInsets;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennodor.stay.R;

import app.ui.dialog.ClickListener;

import adapter.DownloadListener;

import app.web.ViewUtils;

public class DownloadWidget extends RelativeLayout {
    public DownloadWidget(Context context) {
        super(context);
        this.count = 0;
    }

    public STProgressCircleView progressView;
    public ItemInsets margins;
    public int itemWidth, itemHeight;
    public TextView countView;
    public ImageView iconView;
    public int count;
    public DownloadListener listener;

    public final void reset() {
        STProgressCircleView progress = this.progressView;
        progress.sweepAngle = 0;
        // State 4 is the one onAttachedToWindow treats as idle and shows the line icon for.
        progress.state = 4;
        progress.invalidate();
        this.count = 0;
        this.iconView.setImageResource(R.drawable.ic_download_line);
        this.iconView.setVisibility(VISIBLE);
        this.countView.setVisibility(GONE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaces any layout params with LinearLayout ones of itemWidth by itemHeight, keeping
        // only the top and bottom margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight);
        ItemInsets margins = this.margins;
        layoutParams.setMargins(0, margins.top, 0, margins.bottom);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(layoutParams);

        STProgressCircleView progress = this.progressView;
        // Children are added only while they have no parent, so attaching again does not add them
        // twice.
        if (progress.getParent() == null) {
            progress.setLayoutParams(new LayoutParams(-1, -1));
            this.addView(progress);
        }

        ImageView iconView = this.iconView;
        if (iconView.getParent() == null) {
            // The icon is 16dp tall and centered; its check image is replaced just below when the
            // state is 4.
            RelativeLayout.LayoutParams iconParams = new LayoutParams(-2, ViewUtils.dpToPx(16));
            iconView.setImageResource(R.drawable.ic_download_check);
            iconParams.addRule(CENTER_HORIZONTAL);
            iconParams.addRule(CENTER_VERTICAL);
            iconView.setLayoutParams(iconParams);
            this.addView(iconView);
        }

        if (progress.state == 4) {
            iconView.setImageResource(R.drawable.ic_download_line);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }

        TextView countView = this.countView;
        if (countView.getParent() == null) {
            LayoutParams countParams = new LayoutParams(-2, -2);
            countParams.addRule(CENTER_IN_PARENT);
            countView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            // The count text is written only when the view is first added.
            countView.setText(String.valueOf(this.count));
            countView.setLayoutParams(countParams);
            this.addView(countView);
        }

        // The count is hidden on every attach, whatever its value.
        countView.setVisibility(GONE);

        this.setOnClickListener(new ClickListener(16, this));
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public DownloadWidget(Context context, int i) {
        super(context);
    }
}
