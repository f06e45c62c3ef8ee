/*
 * Reacts to on/off switches across the app, with kind deciding what target is and what a toggle
 * does. It can persist an extension's or filter's active flag, forward a Chip change to its group
 * and listener, store or refuse the handoff setting, update extension and script rows with status
 * text, or refuse a subscription toggle. Persisting branches open a database from
 * DatabaseProvider, run one update and close it before any registry reload or file work. Refusing
 * branches show a message and turn the control back off themselves.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zennodor.stay.ui.widget.BackgroundWebView;
import com.zennodor.stay.ui.widget.OtherBackgroundWebView;
import com.google.android.material.chip.Chip;

import java.util.LinkedHashMap;

import account.user.UserSession;
import app.action.BackgroundHost;
import app.action.ExtensionRegistry;
import app.action.ExtensionFiles;
import app.databinding.SettingsBinding;
import app.databinding.SubscriptionBinding;
import db.Database;
import app.filter.FilterManager;
import app.filter.RuleManager;
import app.storage.BaseDao;
import app.storage.DatabaseProvider;
import app.ui.dialog.DialogLauncher;
import app.web.Md5Util;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Any value other than 0 to 5 runs the subscription branch.
     */
    public final int kind;
    /**
     * Cast without checks to the type kind expects: Extension, Chip, Filter, SettingsFragment,
     * ExtensionItemHolder, ScriptItemHolder or SubscriptionSettingsFragment.
     */
    public final Object target;

    public SwitchCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Compared with the user's plan in kind 3 and the default branch; only a NONE plan blocks
        // turning the switch on.
        membership.HandoffStates handoffStates = membership.HandoffStates.NONE;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                Database database = DatabaseProvider.browserDb();
                app.extension.Extension extension = (app.extension.Extension) target;
                // The in-memory flag changes first, then the row keyed by the extension's own
                // userId and uuid. The database is closed before loadExtensions and
                // attachBackgroundViews run.
                extension.active = isChecked;
                new app.extension.ExtensionDao(database).store.execute("UPDATE extensions SET active = ? WHERE user_id = ? AND uuid = ?;", new Object[]{Integer.valueOf(isChecked ? 1 : 0), extension.userId, extension.uuid});
                database.close();
                ExtensionRegistry.getInstance().loadExtensions();
                // Switching off detaches and destroys the extension's background view and drops it
                // from its map and the bridge's web views, as kind 4 does.
                com.zennodor.stay.ui.widget.MyWebView webView = isChecked ? null : (com.zennodor.stay.ui.widget.MyWebView) (BackgroundHost.backgroundWebViews.containsKey(extension.uuid) ? BackgroundHost.backgroundWebViews : BackgroundHost.otherBackgroundWebViews).remove(extension.uuid);
                if (webView != null) {
                    if (webView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    }
                    webView.destroy();
                    ((app.callbacks.ExtensionJsInterface) app.callbacks.ActionCallback.getInstance().jsInterface).webViews.removeView(webView);
                }
                BackgroundHost.attachBackgroundViews();
                return;
            }
            case 1: {
                app.chips.CheckableChip chip = (app.chips.CheckableChip) target;
                // When the chip's j field is set, selectChip or unselectChip (given
                // selectionRequired) returns whether to dispatch, and only a true result
                // dispatches the group's change.
                app.adapter2.ChipGroupAdapter groupListener = chip.j;
                if (groupListener != null) {
                    app.media.db.ChipSelection selection = (app.media.db.ChipSelection) ((app.chips.GroupCheckedListener) groupListener).group;
                    if (isChecked ? selection.selectChip(chip) : selection.unselectChip(chip, selection.selectionRequired)) {
                        selection.dispatchCheckedChanged();
                    }
                }
                // Any listener held in i_2 is called after the group update, with the same button
                // and state.
                CompoundButton.OnCheckedChangeListener listener = chip.i_2;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
            }
            case 2: {
                Database database = DatabaseProvider.filterDb();
                app.filter2.Filter filter = (app.filter2.Filter) target;
                filter.active = isChecked;
                // Unlike kind 0, the row is matched on the session user, not a user id stored on
                // the filter.
                new app.filter2.FilterDao(database).store.execute("UPDATE filters SET active = ? WHERE user_id = ? AND uuid = ?", new Object[]{Integer.valueOf(isChecked ? 1 : 0), UserSession.getInstance().currentUserId, filter.uuid});
                database.close();
                // The filter whose uuid is the MD5 of "__Tag__" is handled apart. Turning it on
                // refreshes the manager; turning it off deletes its base, _trie, _all and _regex
                // files for the current user and drops its cached rules.
                if (filter.uuid.equals(Md5Util.md5("__Tag__"))) {
                    if (isChecked) {
                        FilterManager.getInstance().refresh();
                    } else {
                        FilterManager.getInstance();
                        ExtensionFiles.deleteFilterFile(UserSession.getInstance().currentUserId, Md5Util.md5("__Tag__"));
                        ExtensionFiles.deleteFilterFile(UserSession.getInstance().currentUserId, Md5Util.md5("__Tag__") + "_trie");
                        ExtensionFiles.deleteFilterFile(UserSession.getInstance().currentUserId, Md5Util.md5("__Tag__") + "_all");
                        ExtensionFiles.deleteFilterFile(UserSession.getInstance().currentUserId, Md5Util.md5("__Tag__") + "_regex");
                        RuleManager.getInstance().removeRules(Md5Util.md5("__Tag__"));
                    }
                } else {
                    if (isChecked) {
                        FilterManager.getInstance().rebuildRules(filter.uuid);
                    } else {
                        FilterManager.getInstance();
                        FilterManager.removeFilterFiles(filter.uuid);
                    }
                }
                return;
            }
            case 3:
                // Turning handoff on while the plan is NONE shows a dialog and sets handoffSwitch
                // back off. Nothing is stored in that case.
                if (isChecked && Intrinsics.areEqual(UserSession.getInstance().plan, handoffStates)) {
                    app.ui.settings.SettingsFragment fragment = (app.ui.settings.SettingsFragment) target;
                    FragmentActivity activity = fragment.requireActivity();
                    FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                    String string = fragment.getString(R.string.handoff_pro_message);
                    app.account.bind.TextMessage message = new app.account.bind.TextMessage(string);
                    DialogLauncher dialogLauncher = new DialogLauncher(activity, supportFragmentManager, message, false, null, 24);
                    dialogLauncher.show();
                    SettingsBinding binding = (SettingsBinding) fragment.getBinding();
                    binding.handoffSwitch.setChecked(false);
                } else {
                    Database database = DatabaseProvider.settingStore();
                    // Every other change, including turning off, is stored under
                    // "Item_Handoff_Enabled" for the current user.
                    new app.settings.ConfigDao(database).setBoolean(UserSession.getInstance().currentUserId, "Item_Handoff_Enabled", isChecked);
                    database.close();
                }
                return;
            case 4: {
                app.ui.plugin.ExtensionViewHolder itemHolder = (app.ui.plugin.ExtensionViewHolder) target;
                app.extension.Extension extension = itemHolder.extension;
                // Skipped when the holder has no extension or the state already matches, so a
                // repeated callback doesn't rewrite the row or reload extensions.
                if (extension != null && extension.active != isChecked) {
                    extension.active = isChecked;
                    TextView statusText = itemHolder.statusText;
                    if (isChecked) {
                        // The text appearance and text swap together for the on and off states;
                        // kind 5 uses the same pair.
                        statusText.setTextAppearance(R.style.TextAppearance_Stay_StatusEnabled);
                        statusText.setText(R.string.status_enabled);
                    } else {
                        statusText.setTextAppearance(R.style.TextAppearance_Stay_StatusDisabled);
                        statusText.setText(R.string.status_disabled);
                    }
                    Database database = DatabaseProvider.browserDb();
                    BaseDao dao = new app.extension.ExtensionDao(database);
                    // Keyed by the session user id, not extension.userId as in kind 0.
                    dao.store.execute("UPDATE extensions SET active = ? WHERE user_id = ? AND uuid = ?;", new Object[]{Integer.valueOf(isChecked ? 1 : 0), UserSession.getInstance().currentUserId, extension.uuid});
                    database.close();
                    ExtensionRegistry.getInstance().loadExtensions();
                    // active was just set to isChecked: switching on attaches the background
                    // views (as kind 0 does), switching off detaches this one.
                    if (extension.active) {
                        BackgroundHost.attachBackgroundViews();
                    } else {
                        // A disabled extension's background web view is detached and destroyed
                        ViewGroup group = null;
                        // The background flag picks which uuid-keyed map holds the view. The view
                        // leaves its parent, is destroyed and is dropped from the map and from the
                        // bridge's web views, so no destroyed view stays listed.
                        if (BackgroundHost.backgroundWebViews.containsKey(extension.uuid)) {
                            LinkedHashMap backgroundViews = BackgroundHost.backgroundWebViews;
                            BackgroundWebView webView = (BackgroundWebView) backgroundViews.get(extension.uuid);
                            if (webView != null) {
                                ViewParent parent = webView.getParent();
                                if (parent instanceof ViewGroup) {
                                    group = (ViewGroup) parent;
                                }
                                if (group != null) {
                                    group.removeView(webView);
                                }
                                webView.destroy();
                                ((app.callbacks.ExtensionJsInterface) app.callbacks.ActionCallback.getInstance().jsInterface).webViews.removeView(webView);
                                backgroundViews.remove(extension.uuid);
                            }
                        } else {
                            LinkedHashMap otherBackgroundViews = BackgroundHost.otherBackgroundWebViews;
                            OtherBackgroundWebView webView = (OtherBackgroundWebView) otherBackgroundViews.get(extension.uuid);
                            if (webView != null) {
                                ViewParent parent = webView.getParent();
                                if (parent instanceof ViewGroup) {
                                    group = (ViewGroup) parent;
                                }
                                if (group != null) {
                                    group.removeView(webView);
                                }
                                webView.destroy();
                                ((app.callbacks.ExtensionJsInterface) app.callbacks.ActionCallback.getInstance().jsInterface).webViews.removeView(webView);
                                otherBackgroundViews.remove(extension.uuid);
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                app.script.ui.UserscriptViewHolder itemHolder = (app.script.ui.UserscriptViewHolder) target;
                app.userscript.UserScript script = itemHolder.script;
                // Same guard as kind 4; the update goes through ScriptDao.setActive with the
                // script's own userId.
                if (script != null && script.active != isChecked) {
                    script.active = isChecked;
                    TextView statusText = itemHolder.statusView;
                    if (isChecked) {
                        statusText.setTextAppearance(R.style.TextAppearance_Stay_StatusEnabled);
                        statusText.setText(R.string.status_enabled);
                    } else {
                        statusText.setTextAppearance(R.style.TextAppearance_Stay_StatusDisabled);
                        statusText.setText(R.string.status_disabled);
                    }
                    Database database = DatabaseProvider.userScriptDb();
                    new app.userscript.UserScriptDao(database).setActive(script.userId, script.uuid, isChecked);
                    database.close();
                }
                return;
            }
            default:
                // Only the refusal is handled: a NONE plan turning the switch on pushes a message
                // page and resets toggleSwitch. Every other toggle does nothing.
                if (isChecked && Intrinsics.areEqual(UserSession.getInstance().plan, handoffStates)) {
                    app.ui.dialog.SubscriptionSettingsFragment fragment = (app.ui.dialog.SubscriptionSettingsFragment) target;
                    app.sheet.PageStackController pageStack = fragment.getPageStack();
                    String string2 = fragment.getString(R.string.pro_feature_message);
                    pageStack.push(new app.account.bind.TextMessage(string2));
                    SubscriptionBinding binding = (SubscriptionBinding) fragment.getBinding();
                    binding.toggleSwitch.setChecked(false);
                }
                return;
        }
    }
}
