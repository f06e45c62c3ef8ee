/*
 * Gives typed access to the title bar and the three row-and-check pairs (bookmark, history, tab)
 * of the activity_search_suggestions layout. A caller either inflates the layout through one of
 * the inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * looks up every required child by id and builds the binding only when all of them are present.
 * The fields are final and set once by the constructor, so the binding holds the same views for
 * its whole life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;

/** View binding of layout activity_search_suggestions. */
public final class SearchSuggestionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RelativeLayout bookmarkRow;

    @NonNull
    public final ImageView bookmarkCheck;

    @NonNull
    public final RelativeLayout historyRow;

    @NonNull
    public final ImageView historyCheck;

    @NonNull
    public final RelativeLayout tabRow;

    @NonNull
    public final ImageView tabCheck;

    /**
     * The parameter order differs from the field order: the check icons come before the rows, and
     * the title bar comes last. bind passes its arguments in this order, so any direct caller must
     * follow it.
     */
    public SearchSuggestionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookmarkCheck, @NonNull ImageView historyCheck, @NonNull ImageView tabCheck, @NonNull RelativeLayout bookmarkRow, @NonNull RelativeLayout historyRow, @NonNull RelativeLayout tabRow, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.bookmarkRow = bookmarkRow;
        this.bookmarkCheck = bookmarkCheck;
        this.historyRow = historyRow;
        this.historyCheck = historyCheck;
        this.tabRow = tabRow;
        this.tabCheck = tabCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater has no layout params to give the root, so its own layout
        // attributes apply only once it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params and
        // the root is added explicitly below. When attachToParent is true, parent must not be null
        // or addView fails with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_search_suggestions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchSuggestionsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id that was
        // not found. For example, if title_bar is found but bookmark_row is not, id is
        // bookmark_row and the exception names that view.
        missingId: {
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.bookmark_row;
            RelativeLayout bookmarkRow = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkRow == null) {
                break missingId;
            }
            id = R.id.bookmark_check;
            ImageView bookmarkCheck = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkCheck == null) {
                break missingId;
            }
            id = R.id.history_row;
            RelativeLayout historyRow = ViewBindings.findChildViewById(rootView, id);
            if (historyRow == null) {
                break missingId;
            }
            id = R.id.history_check;
            ImageView historyCheck = ViewBindings.findChildViewById(rootView, id);
            if (historyCheck == null) {
                break missingId;
            }
            id = R.id.tab_row;
            RelativeLayout tabRow = ViewBindings.findChildViewById(rootView, id);
            if (tabRow == null) {
                break missingId;
            }
            id = R.id.tab_check;
            ImageView tabCheck = ViewBindings.findChildViewById(rootView, id);
            if (tabCheck == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new SearchSuggestionsBinding((LinearLayout) rootView, bookmarkCheck, historyCheck, tabCheck, bookmarkRow, historyRow, tabRow, titleBar);
        }
        // Only the first absent view is reported, because the lookups stop at the first break;
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
