/*
 * Runs UI updates for the bind dialog, chosen by the action code. Code 0 rebuilds the bind state.
 * It resets four parallel slots in bindEnabled and bindLabels and sets all four labels to
 * unlinked. It then walks boundItems and fills the slot whose name appears in each item's type:
 * "wechat" 0, "apple" 1, "google" 2, "mail" 3. Code 1 shows the pending user code with a copy
 * button, code 2 clears the avatar, and any other code reloads the avatar from the session's head
 * image. Every branch that touches views throws if binding is unset.
 */
package app.account.bind;

import com.zennodor.stay.R;
import android.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;
import java.util.Map;

import account.user.UserSession;
import app.click.DismissClickListener;
import kotlin.jvm.internal.Intrinsics;
import collections.CollectionUtils;
import app.databinding.FragmentAccountBindBinding;
import com.bumptech.glide.request.BaseRequestOptions;
import text.StringUtils;

public final class ViewUpdateTask implements Runnable {
    public final int action;
    /**
     * The fragment's fields are read and replaced here, and all view work assumes its binding
     * exists.
     */
    public final AccountBindDialog fragment;

    public ViewUpdateTask(AccountBindDialog fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = this.action;
        AccountBindDialog accountBindDialog = this.fragment;
        switch (i) {
            case 0:
                // Reset all four platforms, then mark the ones that are bound
                accountBindDialog.bindEnabled = CollectionUtils.mutableListOf(new Boolean[]{Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE});
                // Each slot stays null unless a matching item supplies a uuid String.
                accountBindDialog.bindLabels = CollectionUtils.mutableListOf(new String[]{null, null, null, null});
                FragmentAccountBindBinding accountBinding = accountBindDialog.binding;
                if (accountBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string = accountBindDialog.getString(R.string.bind_status_unlinked);
                // All four labels are reset before the loop, so a platform that was bound earlier
                // but is missing from boundItems now shows as unlinked.
                accountBinding.footerLabel.setText(string);
                FragmentAccountBindBinding accountBinding2 = accountBindDialog.binding;
                if (accountBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding2.headerLabel.setText(accountBindDialog.getString(R.string.bind_status_unlinked));
                FragmentAccountBindBinding accountBinding3 = accountBindDialog.binding;
                if (accountBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding3.bindLabel.setText(accountBindDialog.getString(R.string.bind_status_unlinked));
                FragmentAccountBindBinding accountBinding4 = accountBindDialog.binding;
                if (accountBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                accountBinding4.nameLabel.setText(accountBindDialog.getString(R.string.bind_status_unlinked));
                // A null boundItems leaves all four slots and labels in their reset state.
                List<Map<String, Object>> list = (List) accountBindDialog.boundItems;
                if (list != null) {
                    for (Map<String, Object> map : list) {
                        Object obj = map.get("type");
                        String str = null;
                        // Items whose type is missing or not a String are skipped.
                        String str2 = obj instanceof String ? (String) obj : null;
                        if (str2 != null) {
                            // Matching is by substring, in this order, and the first match wins.
                            // For example, a type "wechat_mail" fills only slot 0, and "gmail"
                            // matches "mail" and fills slot 3, not slot 2.
                            if (StringUtils.contains(str2, "wechat", false)) {
                                accountBindDialog.bindEnabled.set(0, Boolean.TRUE);
                                List list2 = accountBindDialog.bindLabels;
                                Object obj2 = map.get("uuid");
                                if (obj2 instanceof String) {
                                    // str is declared inside the loop, so an item with no uuid
                                    // stores null rather than the previous item's value.
                                    str = (String) obj2;
                                }
                                // If two items match the same platform, the later one's uuid
                                // overwrites the earlier one.
                                list2.set(0, str);
                                FragmentAccountBindBinding accountBinding5 = accountBindDialog.binding;
                                if (accountBinding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Each slot has its own label: slot 0 uses footerLabel, slot 1
                                // headerLabel, slot 2 bindLabel and slot 3 nameLabel.
                                accountBinding5.footerLabel.setText(accountBindDialog.getString(R.string.bind_status_linked));
                            } else if (StringUtils.contains(str2, "apple", false)) {
                                accountBindDialog.bindEnabled.set(1, Boolean.TRUE);
                                List list3 = accountBindDialog.bindLabels;
                                Object obj3 = map.get("uuid");
                                if (obj3 instanceof String) {
                                    str = (String) obj3;
                                }
                                list3.set(1, str);
                                FragmentAccountBindBinding accountBinding6 = accountBindDialog.binding;
                                if (accountBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                accountBinding6.headerLabel.setText(accountBindDialog.getString(R.string.bind_status_linked));
                            } else if (StringUtils.contains(str2, "google", false)) {
                                accountBindDialog.bindEnabled.set(2, Boolean.TRUE);
                                List list4 = accountBindDialog.bindLabels;
                                Object obj4 = map.get("uuid");
                                if (obj4 instanceof String) {
                                    str = (String) obj4;
                                }
                                list4.set(2, str);
                                FragmentAccountBindBinding accountBinding7 = accountBindDialog.binding;
                                if (accountBinding7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                accountBinding7.bindLabel.setText(accountBindDialog.getString(R.string.bind_status_linked));
                            } else if (StringUtils.contains(str2, "mail", false)) {
                                accountBindDialog.bindEnabled.set(3, Boolean.TRUE);
                                List list5 = accountBindDialog.bindLabels;
                                Object obj5 = map.get("uuid");
                                if (obj5 instanceof String) {
                                    str = (String) obj5;
                                }
                                list5.set(3, str);
                                FragmentAccountBindBinding accountBinding8 = accountBindDialog.binding;
                                if (accountBinding8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                accountBinding8.nameLabel.setText(accountBindDialog.getString(R.string.bind_status_linked));
                            } else {
                                // Types that match none of the four names are ignored.
                                continue;
                            }
                        }
                    }
                    return;
                }
                return;
            case 1:
                // The message is pendingLabel, and the copy button is DialogClickListener code 1,
                // which copies that same pendingLabel. Cancel uses the DismissClickListener from
                // the other imported package, with code 3.
                new AlertDialog.Builder(accountBindDialog.requireContext()).setTitle(R.string.user_code_title).setMessage(accountBindDialog.pendingLabel).setNegativeButton(R.string.cancel_action, new DismissClickListener(3)).setPositiveButton(R.string.copy_action, new DialogClickListener(accountBindDialog, 1)).show();
                return;
            case 2:
                FragmentAccountBindBinding accountBinding9 = accountBindDialog.binding;
                if (accountBinding9 != null) {
                    // Only the view's drawable is cleared; the session's head image is not
                    // touched.
                    accountBinding9.avatar.setImageDrawable(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                // Load the user's head image, keeping the current drawable meanwhile
                BaseRequestOptions s7 = Glide.with(accountBindDialog).load(UserSession.getInstance().headImage);
                FragmentAccountBindBinding accountBinding10 = accountBindDialog.binding;
                if (accountBinding10 != null) {
                    ((RequestBuilder) s7.placeholder(accountBinding10.avatar.getDrawable())).into(accountBinding10.avatar);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
