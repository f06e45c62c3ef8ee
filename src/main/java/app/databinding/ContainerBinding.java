/*
 * Wraps the sheet_content layout, whose root FrameLayout also serves as the content frame. bind
 * does no child lookups, only a null check and a cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout sheet_content. */
public final class ContainerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout contentFrame;

    public ContainerBinding(FrameLayout rootView, FrameLayout contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Inflates with false so bind receives the layout root, then attaches it by hand. A null
     * parent with attachToParent true throws at addView.
     */
    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContainerBinding bind(View rootView) {
        // No child search runs here that could fail and report a name, so a null root is rejected
        // up front with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both fields receive the same FrameLayout, so contentFrame is the root itself. A root of
        // any other type throws ClassCastException.
        return new ContainerBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
