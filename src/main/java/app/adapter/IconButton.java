/*
 * Builds an ImageView that shows the given icon resource scaled CENTER_INSIDE and keeps the
 * callback beside it. Clicks go to a ClickListener built with 17 and this wrapper.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.ui.dialog.ClickListener;

import callback.ButtonCallback;

public final class IconButton {
    public final ImageView button;
    public final ButtonCallback callback;

    public IconButton(Context context, int iconId, ButtonCallback callback) {
        this.callback = callback;

        ImageView imageView = new ImageView(context);
        this.button = imageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.button.setImageResource(iconId);
        // The listener gets this wrapper, not the view, so it can reach both public fields, button
        // and callback.
        this.button.setOnClickListener(new ClickListener(17, this));
    }
}
