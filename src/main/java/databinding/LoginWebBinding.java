/*
 * Binds the login_web layout, a LinearLayout root holding a close image and a WebView. bind looks
 * up both views by id and builds the binding, or throws an exception naming the missing id.
 * inflate creates the tree from the layout and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout login_web. */
public final class LoginWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up by the id backButton.
     */
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final WebView webView;

    public LoginWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull WebView webView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root. Attaching is
        // done below only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.login_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginWebBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // On the first null lookup the break skips the constructor, and the id left in id is
            // reported by name.
            id = R.id.backButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // rootView must be a LinearLayout, or the cast throws ClassCastException.
            return new LoginWebBinding((LinearLayout) rootView, closeButton, webView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
