/*
 * Binds the views of layout sheet_app_list the same way: bind finds nav, item_list and
 * primary_button under the given root in that order, throwing on the first missing one, and
 * doneButton is a second reference to the same view as actionView.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

/** View binding of layout sheet_app_list. */
public final class AppListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout navigation;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView actionView;

    /** Same view as {@link #actionView}: the name some callers read. */
    @NonNull
    public final TextView doneButton;

    /**
     * bind passes the arguments in this order; doneButton is copied from actionView here, so the
     * two can never differ.
     */
    public AppListBinding(@NonNull LinearLayout rootView, @NonNull ModalNavigationLayout navigation, @NonNull RecyclerView recyclerView, @NonNull TextView actionView) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
        this.actionView = actionView;
        this.doneButton = actionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, as addView is called on it; the
        // one-argument inflate passes null and false.
        View root = inflater.inflate(R.layout.sheet_app_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.item_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.primary_button;
            // The view with id primary_button is typed only as TextView here; a view of another
            // type under that id makes the assignment fail with ClassCastException.
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            return new AppListBinding((LinearLayout) rootView, navigation, recyclerView, actionView);
        }
        // Reached only after a break; id names the first of nav, item_list and primary_button that
        // was absent, for example item_list when nav is found but the list is not.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
