/*
 * Gives typed access to the activity_home_app layout: its toolbar image buttons, title text,
 * content frame and web view layout. Every inflate overload ends in bind. A caller can also pass
 * an already inflated root straight to bind. bind looks up seven child views in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding never
 * holds a null view. The three fields after browserView are further names for views already found
 * and need no lookups of their own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.AppWVLayout;

/** View binding of layout activity_home_app. */
public final class BrowserBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final TextView titleView;
    public final ImageView refreshButton;
    public final ImageView moreButton;
    public final ImageView closeButton;
    public final FrameLayout contentLayout;
    public final AppWVLayout browserView;
    public final AppWVLayout webContainer;
    public final ImageView loadingIndicator;
    public final ImageView stateIndicator;

    public BrowserBinding(LinearLayout rootView, ImageView backButton, TextView titleView, ImageView refreshButton, ImageView moreButton, ImageView closeButton, FrameLayout contentLayout, AppWVLayout browserView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.refreshButton = refreshButton;
        this.moreButton = moreButton;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.browserView = browserView;
        // webContainer is the same AppWVLayout object as browserView, not a second view, so a
        // change made through either name affects the one view.
        this.webContainer = browserView;
        // loadingIndicator is refreshButton and stateIndicator is backButton; bind looks up no
        // separate views for them, so hiding the "indicator" also hides that button.
        this.loadingIndicator = refreshButton;
        this.stateIndicator = backButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BrowserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BrowserBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The inflater gets false so that it returns the layout's own root, which bind needs, while a
     * non-null parent still supplies layout params. Attaching is then done by hand. attachToParent
     * true with a null parent throws a NullPointerException at addView.
     */
    public static BrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BrowserBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        // The labeled block is the single exit for every failed lookup. Any null result breaks to
        // the throw below, and only the path where all seven views are found returns. The order
        // only decides which id is reported when several are absent.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.refresh_button;
            ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }
            id = R.id.more_button;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.web_view_layout;
            AppWVLayout browserView = ViewBindings.findChildViewById(rootView, id);
            if (browserView == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout. Any other root type throws
            // ClassCastException here, after all lookups have passed.
            return new BrowserBinding((LinearLayout) rootView, backButton, titleView, refreshButton, moreButton, closeButton, contentLayout, browserView);
        }
        // Turns the numeric id into its resource name for the message. For example, a missing
        // title view gives a message ending in id/title.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
