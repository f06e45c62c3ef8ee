/*
 * Binds the modal_engine_edit layout to a navigation bar, two text inputs, a query text and two
 * buttons. bind looks up nav, input_name, input_url, query_text, open_btn and save_btn in that
 * order and builds the binding, or throws an exception naming the first id it cannot find. root
 * and nameInput are extra names holding the same objects as rootView and inputName.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

/** View binding of layout modal_engine_edit. */
public final class SearchEngineEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up by the id nav.
     */
    @NonNull
    public final ModalNavigationLayout nav;

    /**
     * Looked up by the id input_name; nameInput refers to this same view.
     */
    @NonNull
    public final EditText inputName;

    /**
     * Looked up by the id input_url.
     */
    @NonNull
    public final EditText inputUrl;

    /**
     * Looked up by the id query_text.
     */
    @NonNull
    public final TextView queryText;

    /**
     * Looked up by the id open_btn.
     */
    @NonNull
    public final PrimaryButton openBtn;

    /**
     * Looked up by the id save_btn.
     */
    @NonNull
    public final SecondaryButton saveBtn;

    /** Same view as {@link #rootView}: the name some callers read. */
    @NonNull
    public final LinearLayout root;

    /** Same view as {@link #inputName}: the name some callers read. */
    @NonNull
    public final EditText nameInput;

    /**
     * The root is the third parameter, not the first, and the two EditText parameters sit side by
     * side. Passing inputUrl where inputName belongs still compiles and binds both the name field
     * and its nameInput alias to the URL box.
     */
    public SearchEngineEditBinding(@NonNull EditText inputName, @NonNull EditText inputUrl, @NonNull LinearLayout rootView, @NonNull TextView queryText, @NonNull ModalNavigationLayout nav, @NonNull PrimaryButton openBtn, @NonNull SecondaryButton saveBtn) {
        this.rootView = rootView;
        this.nav = nav;
        this.inputName = inputName;
        this.inputUrl = inputUrl;
        this.queryText = queryText;
        this.openBtn = openBtn;
        this.saveBtn = saveBtn;
        // The aliases take the same objects, so text set through nameInput appears in inputName.
        this.root = rootView;
        this.nameInput = inputName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchEngineEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchEngineEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root itself for bind.
        View root = inflater.inflate(R.layout.modal_engine_edit, parent, false);
        // parent must be non-null when attaching, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchEngineEditBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps to the throw with id holding the failed lookup. For example, a missing
        // query_text is reported after nav, input_name and input_url were found.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout nav = ViewBindings.findChildViewById(rootView, id);
            if (nav == null) {
                break missingId;
            }
            id = R.id.input_name;
            EditText inputName = ViewBindings.findChildViewById(rootView, id);
            if (inputName == null) {
                break missingId;
            }
            id = R.id.input_url;
            EditText inputUrl = ViewBindings.findChildViewById(rootView, id);
            if (inputUrl == null) {
                break missingId;
            }
            id = R.id.query_text;
            TextView queryText = ViewBindings.findChildViewById(rootView, id);
            if (queryText == null) {
                break missingId;
            }
            id = R.id.open_btn;
            PrimaryButton openBtn = ViewBindings.findChildViewById(rootView, id);
            if (openBtn == null) {
                break missingId;
            }
            id = R.id.save_btn;
            SecondaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }
            // The arguments follow the constructor's order, not the lookup order; the cast
            // requires a LinearLayout root and otherwise throws ClassCastException.
            return new SearchEngineEditBinding(inputName, inputUrl, (LinearLayout) rootView, queryText, nav, openBtn, saveBtn);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
