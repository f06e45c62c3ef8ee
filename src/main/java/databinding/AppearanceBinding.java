/*
 * Holds typed references to the views of the appearance layout: a title bar and seven circle views
 * under a LinearLayout root. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * view by id in a fixed order and builds the binding only when all of them are found. The fields
 * are final and set once in the constructor, so a binding keeps pointing at the same views for its
 * whole life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;
import com.zennodor.stay.ui.widget.STCircleView;

/** View binding of layout appearance. */
public final class AppearanceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final STCircleView circle1;

    @NonNull
    public final STCircleView circle2;

    @NonNull
    public final STCircleView circle3;

    @NonNull
    public final STCircleView circle4;

    @NonNull
    public final STCircleView circle5;

    @NonNull
    public final STCircleView circle6;

    @NonNull
    public final STCircleView circle7;

    /**
     * Takes the circles before the title bar, unlike the field order. bind passes arguments in
     * this order, so swapping two circle arguments here would still compile and would bind the
     * wrong views.
     */
    public AppearanceBinding(@NonNull LinearLayout rootView, @NonNull STCircleView circle1, @NonNull STCircleView circle2, @NonNull STCircleView circle3, @NonNull STCircleView circle4, @NonNull STCircleView circle5, @NonNull STCircleView circle6, @NonNull STCircleView circle7, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.circle1 = circle1;
        this.circle2 = circle2;
        this.circle3 = circle3;
        this.circle4 = circle4;
        this.circle5 = circle5;
        this.circle6 = circle6;
        this.circle7 = circle7;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppearanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the inflater has no container to create layout params from,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppearanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent, which bind needs. When attachToParent is true, the root is added by hand
        // afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.appearance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppearanceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id naming the first
        // missing view. For example, if only circle3 is absent, the checks stop there and the
        // exception names circle3's resource, in the form package:id/circle3.
        missingId: {
            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.circle1;
            STCircleView circle1 = ViewBindings.findChildViewById(rootView, id);
            if (circle1 == null) {
                break missingId;
            }
            id = R.id.circle2;
            STCircleView circle2 = ViewBindings.findChildViewById(rootView, id);
            if (circle2 == null) {
                break missingId;
            }
            id = R.id.circle3;
            STCircleView circle3 = ViewBindings.findChildViewById(rootView, id);
            if (circle3 == null) {
                break missingId;
            }
            id = R.id.circle4;
            STCircleView circle4 = ViewBindings.findChildViewById(rootView, id);
            if (circle4 == null) {
                break missingId;
            }
            id = R.id.circle5;
            STCircleView circle5 = ViewBindings.findChildViewById(rootView, id);
            if (circle5 == null) {
                break missingId;
            }
            id = R.id.circle6;
            STCircleView circle6 = ViewBindings.findChildViewById(rootView, id);
            if (circle6 == null) {
                break missingId;
            }
            id = R.id.circle7;
            STCircleView circle7 = ViewBindings.findChildViewById(rootView, id);
            if (circle7 == null) {
                break missingId;
            }
            // Reached only when all eight views were found. The cast requires the layout root to
            // be a LinearLayout.
            return new AppearanceBinding((LinearLayout) rootView, circle1, circle2, circle3, circle4, circle5, circle6, circle7, titleBar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
