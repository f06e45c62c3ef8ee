package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennodor.stay.R;

/** View binding of layout sheet_empty_state (a plain empty sheet; its root has no child with an id). */
public final class EmptyStateBinding implements ViewBinding {
    /** The shrinker's binding kind the code passes first; kept as given. */
    public final int kind;

    @NonNull
    public final RelativeLayout rootView;

    public EmptyStateBinding(int kind, @NonNull RelativeLayout rootView) {
        this.kind = kind;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EmptyStateBinding(1, (RelativeLayout) rootView);
    }
}
