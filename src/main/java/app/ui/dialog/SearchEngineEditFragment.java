/*
 * Sheet page for adding or editing a search engine, where a null engine means add mode. Height,
 * title and button labels follow the mode: 450 dp with Save and Activate or Deactivate when
 * editing, and 380 dp with Add and Cancel when adding. Buttons are handled by
 * SearchEngineClickListener through action codes, and the open button uses action 3 in both modes.
 */
package app.ui.dialog;

import databinding.SearchEngineEditBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

import app.settings.SearchEngine;
import app.sheet.BindingSheetPage;

/**
 * 搜索引擎编辑弹窗（添加/编辑/删除）
 */
public final class SearchEngineEditFragment extends BindingSheetPage<SearchEngineEditBinding> {
    /**
     * Null in add mode. When editing, SearchEngineClickListener writes title, searchUrl and active
     * into this same object.
     */
    public final SearchEngine engine;

    public SearchEngineEditFragment() {
        this(null);
    }

    public SearchEngineEditFragment(SearchEngine engine) {
        this.engine = engine;
    }

    @Override
    public final int getHeightDp() {
        // Edit mode is taller, 450 against 380 dp; queryText is shown only in edit mode.
        return engine != null ? 450 : 380;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        View inflate = getLayoutInflater().inflate(R.layout.modal_engine_edit, parent, false);
        // i tracks the ID being looked up so the exception names the first missing view.
        int i = R.id.input_name;
        EditText nameEditText = (EditText) android.support.v4.media.session.b_2.n(inflate, R.id.input_name);
        if (nameEditText != null) {
            i = R.id.input_url;
            EditText urlEditText = (EditText) android.support.v4.media.session.b_2.n(inflate, R.id.input_url);
            if (urlEditText != null) {
                i = R.id.nav;
                ModalNavigationLayout navigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.nav);
                if (navigationLayout != null) {
                    i = R.id.open_btn;
                    PrimaryButton openButton = (PrimaryButton) android.support.v4.media.session.b_2.n(inflate, R.id.open_btn);
                    if (openButton != null) {
                        i = R.id.query_text;
                        TextView queryTextView = (TextView) android.support.v4.media.session.b_2.n(inflate, R.id.query_text);
                        if (queryTextView != null) {
                            i = R.id.save_btn;
                            SecondaryButton saveButton = (SecondaryButton) android.support.v4.media.session.b_2.n(inflate, R.id.save_btn);
                            if (saveButton != null) {
                                return new SearchEngineEditBinding(nameEditText, urlEditText, (LinearLayout) inflate, queryTextView, navigationLayout, openButton, saveButton);
                            }
                        }
                    }
                }
            }
        }
        // Thrown at the first null lookup, for example a missing save_btn reports save_btn's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        SearchEngineEditBinding binding = (SearchEngineEditBinding) getBinding();
        // The local variable shadows the field and refers to the same engine.
        SearchEngine engine = this.engine;
        String title = getString(engine != null ? R.string.edit : R.string.add_engine);
        binding.nav.setTitle(title);

        SearchEngineEditBinding binding2 = (SearchEngineEditBinding) getBinding();
        // The close button is handled by a BooleanResultCallback bound to this page.
        BooleanResultCallback closeCallback = new BooleanResultCallback(16, this);
        binding2.nav.setOnCloseCallback(closeCallback);

        // In edit mode saveBtn toggles active through action 0 and queryText deletes through
        // action 1. In add mode saveBtn cancels through action 2 and queryText is hidden, so the
        // delete action cannot be reached without an engine.
        if (engine != null) {
            ((SearchEngineEditBinding) getBinding()).inputName.setText(engine.title);
            ((SearchEngineEditBinding) getBinding()).inputUrl.setText(engine.searchUrl);
            ((SearchEngineEditBinding) getBinding()).openBtn.setText(R.string.save);
            ((SearchEngineEditBinding) getBinding()).saveBtn.setText(engine.active ? R.string.deactivate : R.string.activate);

            ((SearchEngineEditBinding) getBinding()).saveBtn.setOnClickListener(new SearchEngineClickListener(this, 0));
            ((SearchEngineEditBinding) getBinding()).queryText.setOnClickListener(new SearchEngineClickListener(this, 1));
        } else {
            ((SearchEngineEditBinding) getBinding()).openBtn.setText(R.string.add);
            ((SearchEngineEditBinding) getBinding()).saveBtn.setText(R.string.cancel);

            ((SearchEngineEditBinding) getBinding()).saveBtn.setOnClickListener(new SearchEngineClickListener(this, 2));
            ((SearchEngineEditBinding) getBinding()).queryText.setVisibility(View.GONE);
        }

        ((SearchEngineEditBinding) getBinding()).openBtn.setOnClickListener(new SearchEngineClickListener(this, 3));
    }

}
