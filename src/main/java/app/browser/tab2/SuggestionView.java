/*
 * Shows a suggestion list as a sheet page. Its binding wraps the inflated fragment_suggestion
 * layout and its RecyclerView. onViewCreated gives the button a ClickListener and sets a new
 * SuggestionList adapter on the list.
 */
package app.browser.tab2;

import com.zennodor.stay.R;
import databinding.SuggestionBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.sheet.BindingSheetPage;
import app.ui.dialog.ClickListener;

import java.util.Map;

public class SuggestionView extends BindingSheetPage<SuggestionBinding> {
    public boolean loaded = false;
    public boolean refreshing = false;
    public boolean dirty = false;
    public Map items;
    /**
     * Replaced by a new SuggestionList each time the view is created, so it always belongs to the
     * current view's RecyclerView.
     */
    public SuggestionList adapter;
    public SuggestionView() {
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int getPageType() {
        return -1;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        ((SuggestionBinding) this.binding).button.setOnClickListener(new ClickListener(12, this));
        SuggestionList list = new SuggestionList();
        this.adapter = list;
        ((SuggestionBinding) this.binding).recyclerView.setAdapter(list);
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        View view = this.getLayoutInflater().inflate(R.layout.fragment_suggestion, parent, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // suggestion_list is the only child looked up; if it is missing, the exception carries its
        // resource name.
        RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(view, R.id.suggestion_list);
        if (recyclerView != null) {
            return new SuggestionBinding(root, root, recyclerView);
        } else {
            int id = R.id.suggestion_list;
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
    }

    @Override
    public final int getStatusBarColor() {
        // Same reader_bar color as ReaderFragment.
        return this.getContext().getColor(R.color.reader_bar);
    }
}
