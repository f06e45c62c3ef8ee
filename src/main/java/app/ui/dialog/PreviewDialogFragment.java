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
        View view = getLayoutInflater().inflate(2131493118, container, false);
        int id = 2131296504;
        EditText urlInput = (EditText) android.support.v4.media.session.b_2.n(view, 2131296504);
        if (urlInput != null) {
            id = 2131296820;
            ModalNavigationLayout navigation = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(view,
                    2131296820);
            if (navigation != null) {
                id = 2131296901;
                ProgressBar progressBar = (ProgressBar) android.support.v4.media.session.b_2.n(view, 2131296901);
                if (progressBar != null) {
                    id = 2131297150;
                    PrimaryButton actionButton = (PrimaryButton) android.support.v4.media.session.b_2.n(view,
                            2131297150);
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
        getBinding().navigation.setTitle(getString(R.string.waitlist_prompt_title) + "(V" + AppContext.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE).getString("SNIFFER_DIGEST", "") + ")");
        getBinding().navigation.setOnCloseCallback(new BooleanResultCallback(7, this));
        getBinding().urlInput.setText(url);
        getBinding().actionButton.setOnClickListener(new ClickListener(3, this));
    }
}
