/*
 * Bottom-sheet overlay that shows a URL passed in through the fragment arguments. onCreate copies
 * the url and qualityLabel arguments into fields before the view exists. onViewReady then puts the
 * url into the edit field, builds the title from a string resource plus a stored digest value, and
 * attaches the close callback and the action button listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import app.sheet.BindingSheetPage;
import context.AppContext;
import binding.PreviewDialogBinding;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import androidx.viewbinding.ViewBinding;

/**
 * Sheet that shows the URL passed through the fragment arguments.
 */
public final class PreviewDialogFragment extends BindingSheetPage<PreviewDialogBinding> {

    /** URL shown to the user. */
    public String url;

    /** Quality label passed through the fragment arguments. */
    public String qualityLabel;

    /** Inflates the layout and binds its required child views. */
    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.sheet_preview, container, false);
        // id is updated before each lookup, so the exception names the view that was missing.
        int id = R.id.url_edit;
        EditText urlInput = (EditText) android.support.v4.media.session.b_2.n(view, R.id.url_edit);
        if (urlInput != null) {
            id = R.id.nav;
            ModalNavigationLayout navigation = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(view,
                    R.id.nav);
            if (navigation != null) {
                id = R.id.spacer_view;
                // The progress bar is bound from the spacer_view id.
                ProgressBar progressBar = (ProgressBar) android.support.v4.media.session.b_2.n(view, R.id.spacer_view);
                if (progressBar != null) {
                    id = R.id.primary_button;
                    PrimaryButton actionButton = (PrimaryButton) android.support.v4.media.session.b_2.n(view,
                            R.id.primary_button);
                    if (actionButton != null) {
                        return new PreviewDialogBinding((LinearLayout) view, urlInput, navigation, progressBar,
                                actionButton);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    /** Restore launch values from Fragment Arguments before the view is created. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, both fields stay null.
        if (bundle != null) {
            url = bundle.getString("url");
            qualityLabel = bundle.getString("qualityLabel");
        }
    }

    @Override
    public final int getHeightDp() {
        return 310;
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        // The title appends "(V", the SNIFFER_DIGEST value from the private APP preferences, and
        // ")". With no stored value it ends in "(V)".
        getBinding().navigation.setTitle(getString(R.string.waitlist_prompt_title) + "(V" + AppContext.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE).getString("SNIFFER_DIGEST", "") + ")");
        getBinding().navigation.setOnCloseCallback(new BooleanResultCallback(7, this));
        // The url field is read only in onCreate, so arguments must be set before the fragment is
        // created.
        getBinding().urlInput.setText(url);
        getBinding().actionButton.setOnClickListener(new ClickListener(3, this));
    }
}
