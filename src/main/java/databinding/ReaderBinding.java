/*
 * Binds the fragment_reader layout, a RelativeLayout root around one ReaderWVLayout. bind finds
 * web_view_layout or throws an exception with its resource name. inflate builds the tree and
 * passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.ReaderWVLayout;

/** View binding of layout fragment_reader. */
public final class ReaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Looked up by the id web_view_layout.
     */
    @NonNull
    public final ReaderWVLayout readerLayout;

    public ReaderBinding(@NonNull RelativeLayout rootView, @NonNull ReaderWVLayout readerLayout) {
        this.rootView = rootView;
        this.readerLayout = readerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the RelativeLayout root rather than parent.
        View root = inflater.inflate(R.layout.fragment_reader, parent, false);
        // Attaching with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReaderBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, any failure reports web_view_layout.
        missingId: {
            id = R.id.web_view_layout;
            ReaderWVLayout readerLayout = ViewBindings.findChildViewById(rootView, id);
            if (readerLayout == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ReaderBinding((RelativeLayout) rootView, readerLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
