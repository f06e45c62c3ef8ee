/*
 * Handles several SpaceFragment callbacks, with the int kind choosing how the argument is read.
 * Kind 0 takes an ActionType and returns true only for DELETE while spaceAdapter has a selection.
 * Kind 1 makes a SyncTab the current space and reloads. Kind 2 shows a delete confirmation stating
 * the selected count. Any other kind takes an Integer count, dismisses the network popup, and
 * writes the count into the parent BaseFragment's countView. Every kind except 0 returns Unit.
 */
package app.bookmarks2;

import com.zennodor.stay.R;
import android.app.AlertDialog;

import app.action.TabManager;
import app.adapter.MultiSelectAdapter;
import app.bookmarks.SyncTab;
import app.click.DismissClickListener;
import app.ui.dialog.ActionType;
import app.ui.dialog.NetworkStatusPopup;

import base.BaseFragment;

import binding.JsonUtils;

import filter.ConfirmDialogClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpaceStateHandler implements Function1 {
    public final int kind;
    public final SpaceFragment fragment;

    public SpaceStateHandler(SpaceFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ActionType actionType = (ActionType) obj;
                Intrinsics.checkNotNullParameter(actionType, "it");
                // Every action type other than DELETE keeps this false.
                boolean hasSelection = false;
                switch (actionType) {
                    case DELETE:
                        SpaceFragment spaceFragment = this.fragment;
                        MultiSelectAdapter multiSelectAdapter = spaceFragment.spaceAdapter;
                        if (multiSelectAdapter != null) {
                            // Any selection of one or more items enables DELETE; an empty
                            // selection leaves it false.
                            if (multiSelectAdapter.getSelectedItems().size() > 0) {
                                hasSelection = true;
                            }
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("spaceAdapter");
                            throw null;
                        }
                    default:
                        break;
                }
                return Boolean.valueOf(hasSelection);
            case 1:
                SyncTab syncTab = (SyncTab) obj;
                Intrinsics.checkNotNullParameter(syncTab, "it");
                TabManager.getInstance().setCurrentSpaceTab(syncTab);
                // The current space tab is set before loadSpaces runs, so the reload reads the
                // newly picked tab.
                this.fragment.loadSpaces();
                break;
            case 2:
                ActionType actionType2 = (ActionType) obj;
                Intrinsics.checkNotNullParameter(actionType2, "type");
                SpaceFragment spaceFragment2 = this.fragment;
                switch (actionType2) {
                    case DELETE:
                        AlertDialog.Builder builder = new AlertDialog.Builder(spaceFragment2.requireContext()).setTitle(R.string.notice_title);
                        MultiSelectAdapter multiSelectAdapter2 = spaceFragment2.spaceAdapter;
                        if (multiSelectAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spaceAdapter");
                            throw null;
                        }
                        // The message states the selection size, so 3 selected items pass 3 to
                        // delete_selected_format. Cancel uses DismissClickListener(9), and OK
                        // hands the fragment to ConfirmDialogClickListener(2, …).
                        builder.setMessage(spaceFragment2.getString(R.string.delete_selected_format, Integer.valueOf(multiSelectAdapter2.getSelectedItems().size()))).setNegativeButton(R.string.cancel_action, new DismissClickListener(9)).setPositiveButton(R.string.ok_action, new ConfirmDialogClickListener(2, spaceFragment2)).show();
                        break;
                    default:
                        break;
                }
                break;
            default:
                Integer num = (Integer) obj;
                // Unboxing here throws NullPointerException on a null count; the boxed value is
                // what is passed to the format string.
                num.intValue();
                SpaceFragment spaceFragment3 = this.fragment;
                NetworkStatusPopup networkStatusPopup = spaceFragment3.networkPopup;
                if (networkStatusPopup != null) {
                    // A network popup is dismissed only if one is present; a null networkPopup is
                    // skipped.
                    networkStatusPopup.dismiss();
                }
                // When the parent is not a BaseFragment, the count is not written anywhere.
                BaseFragment baseFragment = spaceFragment3.getParentFragment() instanceof BaseFragment ? (BaseFragment) spaceFragment3.getParentFragment() : null;
                if (baseFragment != null) {
                    ((JsonUtils) baseFragment.getBinding()).countView.setText(baseFragment.getString(R.string.selected_count_format, num));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
