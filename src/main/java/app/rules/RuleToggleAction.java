/*
 * The switch of one rule row in the rule list (RuleSwitchAdapter). Kind 1: turning it on or off
 * stores the rule's new status, pushes it for sync (tag rules) and rebuilds the rule files of
 * its filter: the tag filter (md5 of "__Tag__") through FilterManager.refresh, any other filter
 * from its active fixed rules through FilterManager.rebuildRules.
 */
package app.rules;

import android.widget.CompoundButton;

import app.filter.FilterManager;
import app.web.Md5Util;

public final class RuleToggleAction implements CompoundButton.OnCheckedChangeListener {
    public final RuleTagDraft rule;
    public final int kind;
    public final String tag;

    public RuleToggleAction(RuleTagDraft rule, int kind, String tag) {
        this.rule = rule;
        this.kind = kind;
        this.tag = tag;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind != 1) {
            return;
        }
        RuleTagStatus status = isChecked ? RuleTagStatus.Enable : RuleTagStatus.Disable;
        if (status.equals(rule.status)) {
            return;
        }
        rule.status = status;
        rule.updateLocal("status");
        rule.pushChange("status");
        if (Md5Util.md5("__Tag__").equals(tag)) {
            FilterManager.getInstance().refresh();
        } else {
            FilterManager.getInstance().rebuildRules(tag);
        }
    }
}
