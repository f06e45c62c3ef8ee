/*
 * Routes clicks from several SpaceFragment controls through one listener, with the int kind fixed
 * at construction choosing the action. Kinds 0 and 2 first switch off animation on the parent
 * BaseFragment, when the parent is one, then open a dialog through DialogLauncher on the host
 * activity's support fragment manager. Kind 0 opens subscription settings. Kind 2 opens a folder
 * list whose pick callback is a SpaceStateHandler of kind 1. Kind 1 starts SearcherActivity, and
 * every other value shows an edit/delete popup anchored on the clicked view, with the fragment
 * receiving the item clicks.
 */
package app.bookmarks2;

import com.zennodor.stay.R;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.dialog.DialogLauncher;
import app.ui.dialog.FolderListFragment;
import app.ui.dialog.SubscriptionSettingsFragment;

import base.BaseFragment;

import com.zennodor.stay.ui.SearcherActivity;

import kotlin.jvm.internal.Intrinsics;

import menupopup.PopupHelper;

import popup.AnchoredMenu;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only 0, 1 and 2 have their own branch in onClick; every other value, negative ones included,
     * lands in the popup-menu branch.
     */
    public final int kind;
    public final SpaceFragment fragment;

    public ActionClickListener(SpaceFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SpaceFragment spaceFragment = this.fragment;
                // When there is no parent, or the parent is not a BaseFragment, the cast is
                // avoided and the animation step is simply skipped.
                BaseFragment baseFragment = spaceFragment.getParentFragment() instanceof BaseFragment ? (BaseFragment) spaceFragment.getParentFragment() : null;
                if (baseFragment != null) {
                    baseFragment.setAnimating(false);
                }
                Fragment hostFragment = spaceFragment;
                // requireActivity throws IllegalStateException once the fragment is detached, so a
                // click delivered after detach fails here instead of opening the dialog.
                FragmentActivity activity = hostFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                FragmentManager supportFragmentManager = hostFragment.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                new DialogLauncher(activity, supportFragmentManager, new SubscriptionSettingsFragment(null), false, null, 24).launch();
                break;
            case 1:
                Fragment searchHost = this.fragment;
                searchHost.startActivity(new Intent(searchHost.requireActivity(), (Class<?>) SearcherActivity.class));
                break;
            case 2:
                SpaceFragment spaceFragment2 = this.fragment;
                BaseFragment baseFragment2 = spaceFragment2.getParentFragment() instanceof BaseFragment ? (BaseFragment) spaceFragment2.getParentFragment() : null;
                if (baseFragment2 != null) {
                    baseFragment2.setAnimating(false);
                }
                Fragment listHost = spaceFragment2;
                FragmentActivity activity2 = listHost.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity2, "requireActivity(...)");
                FragmentManager supportFragmentManager2 = listHost.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "getSupportFragmentManager(...)");
                // The SpaceStateHandler of kind 1 makes the picked SyncTab the current space and
                // calls loadSpaces, so choosing a folder here switches the space the fragment
                // shows.
                new DialogLauncher(activity2, supportFragmentManager2, new FolderListFragment(new SpaceStateHandler(spaceFragment2, 1)), false, null, 24).launch();
                break;
            default:
                Fragment menuHost = this.fragment;
                AnchoredMenu popupMenu = new AnchoredMenu(menuHost.requireContext(), view);
                // Item clicks go to the fragment, which receives the ids added below: 0 for edit
                // and 1 for delete.
                popupMenu.listener = menuHost;
                MenuBuilder menu = (MenuBuilder) popupMenu.menu;
                menu.add(0, 0, 0, R.string.menu_item_edit);
                menu.add(0, 1, 1, R.string.menu_item_delete);
                PopupHelper popupHelper = (PopupHelper) popupMenu.popupHelper;
                // A popup that is already showing is left alone, so a second tap does not open a
                // second one.
                if (!popupHelper.isShowing()) {
                    if (popupHelper.anchorView == null) {
                        // The anchor is the clicked view handed to AnchoredMenu, so this guard
                        // only fires if the helper was built without it.
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    popupHelper.showPopup(0, 0, false, false);
                }
                break;
        }
    }
}
