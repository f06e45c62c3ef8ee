/*
 * Binds the sheet_download_folder_list layout, under a LinearLayout root. The RelativeLayout at id
 * first_action_layout is exposed as addButton, and the RecyclerView at id item_list is exposed as
 * list. The inflate overloads all route into bind. bind checks the two ids in that order and
 * throws a NullPointerException naming the first missing one, so both fields of a returned binding
 * are non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout sheet_download_folder_list. */
public final class ExtensionItem implements ViewBinding {
    public final LinearLayout rootView;
    public final RelativeLayout addButton;
    public final RecyclerView list;

    public ExtensionItem(LinearLayout rootView, RelativeLayout addButton, RecyclerView list) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ExtensionItem inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExtensionItem inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Passes false to the inflater so the layout root comes back for bind, then adds it by hand.
     * attachToParent true needs a non-null parent.
     */
    public static ExtensionItem inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_download_folder_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExtensionItem bind(View rootView) {
        int id;
        // id tracks the current lookup, so a break from either null check reports the right name.
        // The return runs only if both views exist.
        missingId: {
            id = R.id.first_action_layout;
            RelativeLayout addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.item_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ExtensionItem((LinearLayout) rootView, addButton, list);
        }
        // The message ends in the missing id's resource name, for example id/item_list when the
        // list is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
