/*
 * Wraps a list row made for the item_history layout, together with the row's data binding.
 */
package app.viewholder;

import com.zennodor.stay.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import recycler.BaseViewHolder;

public final class BindingViewHolder extends BaseViewHolder {

    /**
     * The initializer runs after the super constructor has set itemView, so the binding is taken
     * from this row's view.
     */
    public final ViewDataBinding binding = DataBindingUtil.bind(this.itemView);

    private static View inflate(ViewGroup parent) {
         return io.zensatix.m3u8.model.a_2.e(parent, R.layout.item_history, parent, false);
    }

    public BindingViewHolder(ViewGroup parent) {
        super(inflate(parent));
        // A null binding fails when the holder is built, not later when a row is bound.
        if (binding == null) {
            throw new NullPointerException("DataBinding is Null. Please check Layout resource or ItemView");
        }
    }
}
