/*
 * Binds fragment_media_bar: a ConstraintLayout root with a play button, a seek area made of track,
 * progress and thumb views, and two RecyclerViews for controls and speeds. bind checks nine IDs in
 * order. Two of them, controls_layout and speed_layout, only need to exist and are not stored. The
 * root is reachable through rootView, root and getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout fragment_media_bar. */
public final class SearchAdapter implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final RelativeLayout seekLayout;

    @NonNull
    public final View trackView;

    @NonNull
    public final View progressView;

    @NonNull
    public final View thumbView;

    @NonNull
    public final RecyclerView controlList;

    @NonNull
    public final RecyclerView speedList;

    /** Same view as {@link #rootView}: the name some callers read. */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Constructor order is play button, seek layout, control list, speed list, then thumb,
     * progress and track. The three plain View parameters come in the reverse of their lookup
     * order, and same-typed arguments can be swapped without a compile error.
     */
    public SearchAdapter(@NonNull ConstraintLayout rootView, @NonNull ImageView playButton, @NonNull RelativeLayout seekLayout, @NonNull RecyclerView controlList, @NonNull RecyclerView speedList, @NonNull View thumbView, @NonNull View progressView, @NonNull View trackView) {
        this.rootView = rootView;
        this.playButton = playButton;
        this.seekLayout = seekLayout;
        this.trackView = trackView;
        this.progressView = progressView;
        this.thumbView = thumbView;
        this.controlList = controlList;
        this.speedList = speedList;
        // root is the same object as rootView and the value getRoot returns.
        this.root = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchAdapter inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The root is added to parent only when attachToParent is true,
        // so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_media_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAdapter bind(@NonNull View rootView) {
        int id;
        missingId: {
            // controls_layout is checked first, so a layout without it reports that ID even if
            // play_button is also missing.
            id = R.id.controls_layout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.play_button;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.seek_layout;
            RelativeLayout seekLayout = ViewBindings.findChildViewById(rootView, id);
            if (seekLayout == null) {
                break missingId;
            }
            id = R.id.track_view;
            View trackView = ViewBindings.findChildViewById(rootView, id);
            if (trackView == null) {
                break missingId;
            }
            id = R.id.progress_view;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.thumb;
            View thumbView = ViewBindings.findChildViewById(rootView, id);
            if (thumbView == null) {
                break missingId;
            }
            id = R.id.control_list;
            RecyclerView controlList = ViewBindings.findChildViewById(rootView, id);
            if (controlList == null) {
                break missingId;
            }
            // speed_layout is checked between control_list and speed_list. Its absence fails bind
            // even though no field refers to it.
            id = R.id.speed_layout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.speed_list;
            RecyclerView speedList = ViewBindings.findChildViewById(rootView, id);
            if (speedList == null) {
                break missingId;
            }
            // The last three arguments must be thumbView, progressView and trackView in that order
            // to match the constructor.
            return new SearchAdapter((ConstraintLayout) rootView, playButton, seekLayout, controlList, speedList, thumbView, progressView, trackView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
