/*
 * Data binding for one history list row: the constructor finds the title and URL TextViews by id,
 * tags the root with this binding and runs invalidateAll, which does nothing here. bind goes
 * through DataBindingUtil, which builds the binding from the root's tag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennodor.stay.R;

/**
 * Data binding of layout item_history (one row of the history list, held by BindingViewHolder).
 * The root is tagged "layout/item_history_0"; the layout has no variables to rebind.
 */
public class ItemHistoryBinding extends ViewDataBinding {
    @Nullable
    public final TextView titleText;
    @Nullable
    public final TextView urlText;

    public ItemHistoryBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the id is absent, hence the @Nullable fields; nothing
        // here throws on a missing view.
        this.titleText = root.findViewById(R.id.history_item_title);
        this.urlText = root.findViewById(R.id.history_item_url);
        // Tagging the root lets later lookups find this binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    }

    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_history, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemHistoryBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
