/*
 * Holds a URL header's views and turns a page address into a short label. The scheme decides the
 * icon, and the text becomes a host, a path, an extension-relative path or a shortened form of
 * these. applyColors reapplies text color and icon tint, while lastTapTime and tab are read and
 * written by DoubleTapListener.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.net.URL;

import app.util.PathUtils;
import app.web.ViewUtils;

public final class UrlHeaderHolder {
    public ImageView iconView;
    /**
     * Uptime in milliseconds of the last press, written by DoubleTapListener.
     */
    public long lastTapTime;
    public app.callbacks.ActionCallback tab;
    public TextView urlText;
    public int mode;

    public ConstraintLayout root;

    public final void applyColors() {
        View view = this.root;
        TextView textView = this.urlText;
        textView.setTextColor(view.getContext().getColor(R.color.accent_text));
        Drawable drawable = this.iconView.getDrawable();
        // The null drawable set for non-http schemes is skipped.
        if (drawable != null) {
            drawable.setTint(view.getContext().getColor(R.color.url_icon_tint));
        }
    }

    public final void setUrl(String url) {
        ImageView imageView;
        String label;
        TextView textView = this.urlText;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // A URL with no scheme gives null here, and equals throws; the catch then shows the
            // raw url.
            boolean equals = scheme.equals("https");
            imageView = this.iconView;
            if (equals) {
                imageView.setImageResource(R.drawable.ic_lock_https);
                label = uri.getHost().replace("www.", "");
            } else if (scheme.equals("http")) {
                imageView.setImageResource(R.drawable.ic_unlock_http);
                label = uri.getHost().replace("www.", "");
            } else {
                imageView.setImageDrawable(null);
                label = "";
                // For bundled asset pages the label is the host of the URL carried in the query. A
                // null result leaves the label empty, and a malformed value makes new URL throw,
                // so the raw url is shown.
                if (scheme.equals("file") && uri.getPath().startsWith("/android_asset")) {
                    String urlParam = ViewUtils.getUrlParam(Uri.decode(uri.getQuery()));
                    if (urlParam != null) {
                        label = new URL(urlParam).getHost();
                    }
                } else {
                    label = uri.getPath();
                }
            }
            // An extension URL with host abc and path /popup.html shows "/popup.html"; the label
            // computed above is not used.
            if (url.startsWith("stay-extension://")) {
                String prefix = uri.getScheme() + "://" + uri.getHost();
                url = url.startsWith(prefix) ? url.substring(prefix.length()) : "";
            } else if (!label.isEmpty() && label.length() > 35) {
                // Replace the middle of a long label with an ellipsis
                int excess = label.length() - 35;
                int middle = (label.length() / 2) - 1;
                int half = excess / 2;
                if (excess % 2 == 0) {
                    label = PathUtils.join(label.substring(0, middle - half), "...", label.substring(middle + half));
                } else {
                    label = PathUtils.join(label.substring(0, middle - half), "...", label.substring(middle + half + 1));
                }
                url = label;
            } else {
                url = label;
            }
            textView.setText(url);
        } catch (Exception e) {
            textView.setText(url);
        }
    }
}
