/*
 * Binds the h8_video_gesture_overlay layout: a FrameLayout root with a progress bar, a left and a
 * right hint LinearLayout, and a left and a right icon. bind checks the five IDs in nested ifs, in
 * the order progress bar, left hint, right hint, left icon, right icon. Only the innermost branch
 * builds the object. Nothing here carries nullability annotations, yet bind either returns a full
 * holder or throws.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennodor.stay.R;

/** View binding of layout h8_video_gesture_overlay: the gesture hints over a fullscreen video. */
public final class OverlayBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar progressBar;
    public final LinearLayout leftHint;
    public final LinearLayout rightHint;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    public OverlayBinding(FrameLayout rootView, ProgressBar progressBar, LinearLayout leftHint, LinearLayout rightHint, ImageView leftIcon, ImageView rightIcon) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.leftHint = leftHint;
        this.rightHint = rightHint;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. The root is added to parent only when asked, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.h8_video_gesture_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OverlayBinding bind(View rootView) {
        // id is reassigned before each lookup. When a check fails, control drops out of the nested
        // ifs with id naming that view. For example, if the first three are found and
        // gestureLeftIcon is not, id holds R.id.gestureLeftIcon.
        int id = R.id.gestureProgressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.gestureLeftHint;
            LinearLayout leftHint = ViewBindings.findChildViewById(rootView, id);
            if (leftHint != null) {
                id = R.id.gestureRightHint;
                LinearLayout rightHint = ViewBindings.findChildViewById(rootView, id);
                if (rightHint != null) {
                    id = R.id.gestureLeftIcon;
                    ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
                    if (leftIcon != null) {
                        id = R.id.gestureRightIcon;
                        ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
                        if (rightIcon != null) {
                            // The root must be a FrameLayout, or this cast throws.
                            return new OverlayBinding((FrameLayout) rootView, progressBar, leftHint, rightHint, leftIcon, rightIcon);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
