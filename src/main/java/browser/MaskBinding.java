package browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennodor.stay.R;

/** View binding of layout activity_mask (MaskActivity: an empty screen; its root has no child with an id). */
public final class MaskBinding implements ViewBinding {
    /** The shrinker's binding kind the code passes first; kept as given. */
    public final int kind;

    @NonNull
    public final ConstraintLayout rootView;

    public MaskBinding(int kind, @NonNull ConstraintLayout rootView) {
        this.kind = kind;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaskBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaskBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new MaskBinding(1, (ConstraintLayout) rootView);
    }
}
