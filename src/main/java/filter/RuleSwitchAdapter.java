/*
 * Lists the rules of one tag as switch rows, with tag set by the caller before binding and items
 * holding RuleTagDraft objects. Each row shows the rule text. A NotSupported rule shows a label in
 * place of the switch. Any other rule shows a switch that is checked when its status is Enable,
 * and toggles go to RuleToggleAction with the tag. Rows get the holder's context menu only when
 * the tag is the md5 of "__Tag__".
 */
package filter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zennodor.stay.R;

import java.util.ArrayList;

import app.filter2.FilterDao;
import app.web.Md5Util;
import app.rules.RuleTagDraft;
import app.rules.RuleTagStatus;
import app.rules.RuleToggleAction;
import recycler.BaseViewHolder;
import recycler.RecyclerAdapter;

public final class RuleSwitchAdapter extends RecyclerAdapter {
   public String tag;
  public final Handler handler=new Handler(Looper.getMainLooper());

     public final ArrayList items=new ArrayList();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder0, int position) {
        // Holders are TaskAdapter instances built in onCreateViewHolder; each keeps the tag and
        // rule for its own menu.
        TaskAdapter holder = (TaskAdapter) holder0;
        String tag = this.tag;
        Object obj = this.items.get(position);

        RuleTagDraft rule = (RuleTagDraft) obj;
        holder.tag = tag;
        holder.rule = rule;
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.tag_name_text)).setText(rule.rule);

        SwitchCompat switchCompat = (SwitchCompat) itemView.findViewById(R.id.state_switch);
        TextView notSupportedText = (TextView) itemView.findViewById(R.id.not_supported_text);

        // Both views are set on every bind, so a recycled row never keeps the other state's
        // visibility.
        if (RuleTagStatus.NotSupported.equals(rule.status)) {
            switchCompat.setVisibility(8);
            notSupportedText.setVisibility(0);
        } else {
            switchCompat.setVisibility(0);
            notSupportedText.setVisibility(8);
            // Clearing the listener first stops setChecked from firing the toggle of the rule
            // bound before.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(rule.status.equals(RuleTagStatus.Enable));
            switchCompat.setOnCheckedChangeListener(new RuleToggleAction(rule, 1, tag));
        }

        int dbVersion = FilterDao.DB_VERSION;
        // tag must not be null, since equals is called on it.
        if (tag.equals(Md5Util.md5("__Tag__"))) {
            itemView.setOnCreateContextMenuListener(holder);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TaskAdapter(io.zensatix.m3u8.model.a_2.e(viewGroup, R.layout.item_tag_rule_switch, viewGroup, false));
    }
}
