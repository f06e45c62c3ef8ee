/*
 * Holds the views of activity_script_edit: a LinearLayout root containing a TitleBar and a
 * WebView. inflate creates the tree, and bind resolves titleBar and then webView. It returns the
 * holder or throws with the first missing ID.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;

/** View binding of layout activity_script_edit. */
public final class ScriptEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final WebView webView;

    public ScriptEditBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScriptEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScriptEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The root is added to parent by hand only when attachToParent
        // is true, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_script_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScriptEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Because id is declared outside the block, a missing webView leaves R.id.webView in
            // id for the throw below to report.
            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ScriptEditBinding((LinearLayout) rootView, titleBar, webView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
