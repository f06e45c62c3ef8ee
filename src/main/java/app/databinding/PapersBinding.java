/*
 * Binds the inflated activity_papers layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up the single required BlockWebView child and throws a
 * NullPointerException naming its resource ID when that child is absent. The root must be a
 * LinearLayout, because bind casts it to that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.BlockWebView;

/** View binding of layout activity_papers. */
public final class PapersBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final BlockWebView webPapers;

    public PapersBinding(LinearLayout rootView, BlockWebView webPapers) {
        this.rootView = rootView;
        this.webPapers = webPapers;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PapersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PapersBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static PapersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout parameters for the
        // root. Attaching is done separately below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_papers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PapersBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.web_papers;
            BlockWebView webPapers = ViewBindings.findChildViewById(rootView, id);
            if (webPapers == null) {
                break missingId;
            }
            // Reached only when the lookup succeeded, so the binding never holds a null webPapers.
            return new PapersBinding((LinearLayout) rootView, webPapers);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
