/*
 * Inflates the bookmark selection sheet layout and binds its LinearLayout root and the text view
 * with id title. Every inflate overload goes through bind, which fails at once if that view is
 * absent instead of leaving a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout sheet_bookmark_select. */
public final class BookmarkSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView selectedCountText;

    public BookmarkSheetBinding(LinearLayout rootView, TextView selectedCountText) {
        this.rootView = rootView;
        this.selectedCountText = selectedCountText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BookmarkSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BookmarkSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The layout is always inflated unattached, and the view is added by hand only when asked. So
     * parent must be non-null when attachToParent is true; the shorter forms pass false.
     */
    public static BookmarkSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_bookmark_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BookmarkSheetBinding bind(View rootView) {
        int id;
        // The labelled block returns the binding from inside on success; a missing view breaks out
        // to the single error path below.
        missingId: {
            id = R.id.title;
            TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
            if (selectedCountText == null) {
                break missingId;
            }
            return new BookmarkSheetBinding((LinearLayout) rootView, selectedCountText);
        }
        // Names the id that was not found (here always title) in the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
