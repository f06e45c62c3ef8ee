/*
 * Fills the options sheet of a filter list from the filter field: initView sets the title and
 * builds a description of download url, homepage, version, rule count and update time, one per
 * line, in a 300 dp sheet.
 */
package options;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.databinding.MessagePopupBinding;
import app.filter2.Filter;
import app.sheet.BindingSheetPage;

import com.zennodor.stay.R;

import java.text.DateFormat;

/** The "Options" sheet of a filter list (FilterViewHolder's menu): its name, source, version, rules and last update. */
public final class FilterOptionsPage extends BindingSheetPage<MessagePopupBinding> {
    public final int kind;
    /**
     * Must be set before the sheet's views are built, because initView reads it without a null
     * check.
     */
    public Filter filter;

    public FilterOptionsPage(int kind) {
        this.kind = kind;
    }

    @Override
    public void initView() {
        super.initView();
        MessagePopupBinding binding = (MessagePopupBinding) this.binding;
        binding.navigationLayout.setTitle(getString(R.string.options));
        binding.titleView.setText(filter.title);
        // Concatenation prints any null field as "null". The date uses the device locale's default
        // date-time style.
        binding.descriptionView.setText(filter.downloadUrl + "\n" + filter.homepage + "\n" + filter.version + "\n"
                + getString(R.string.total_m_items, filter.totalRules) + "\n"
                + getString(R.string.updated_at_x, DateFormat.getDateTimeInstance().format(filter.updateTime)));
    }

    @Override
    public final int getHeightDp() {
        return 300;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        return MessagePopupBinding.inflate(getLayoutInflater(), parent, false);
    }
}
