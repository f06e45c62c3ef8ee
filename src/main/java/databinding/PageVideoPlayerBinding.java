/*
 * Binds the page_video_player layout, whose root is a ConstraintLayout, to a video web view, a
 * title text and a progress bar. bind finds webview, ff_title_bar and explore_container in that
 * order and builds the binding. If any of them is absent, it throws an exception with that id's
 * resource name. inflate builds the tree without attaching it and leaves attaching to the flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.VideoPlayerWebView;

/** View binding of layout page_video_player. */
public final class PageVideoPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up by the id webview.
     */
    @NonNull
    public final VideoPlayerWebView videoPlayer;

    /**
     * Looked up by the id ff_title_bar.
     */
    @NonNull
    public final TextView titleBar;

    /**
     * Looked up by the id explore_container; the view under that id must be a ProgressBar, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The constructor takes progressBar, titleBar, videoPlayer, the reverse of the field order;
     * their types differ, so a misordered call does not compile.
     */
    public PageVideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView titleBar, @NonNull VideoPlayerWebView videoPlayer) {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
        this.titleBar = titleBar;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's ConstraintLayout root, which bind
        // casts.
        View root = inflater.inflate(R.layout.page_video_player, parent, false);
        // parent must be non-null when attaching, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageVideoPlayerBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still naming that view; later ids are not checked.
        missingId: {
            id = R.id.webview;
            VideoPlayerWebView videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }
            id = R.id.ff_title_bar;
            TextView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.explore_container;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new PageVideoPlayerBinding((ConstraintLayout) rootView, progressBar, titleBar, videoPlayer);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
