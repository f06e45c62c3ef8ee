/*
 * Handles the bookmark toolbar's buttons, with mode choosing the button. Modes 0 and 1 open a
 * folder-edit sheet for the fragment's current folder. Any other mode opens the system document
 * picker for HTML files. Before each action the container's edit mode is turned off, but only when
 * a container fragment is set.
 */
package app.bookmarks2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import base.BaseFragment;
import app.ui.dialog.DialogLauncher;
import app.ui.dialog.FolderEditFragment2;
import app.ui.dialog.FolderEditFragment3;

import T7.h_2;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final BookmarkFragment fragment;

    public ToolbarClickListener(BookmarkFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                BookmarkFragment fragment = this.fragment;
                BaseFragment baseFragment = fragment.containerFragment;
                if (baseFragment != null) {
                    baseFragment.setEditMode(false);
                }
                FragmentActivity requireActivity = fragment.requireActivity();
                h_2.d(requireActivity, "requireActivity(...)");
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                h_2.d(supportFragmentManager, "getSupportFragmentManager(...)");
                // Mode 0 uses FolderEditFragment2 and mode 1 uses FolderEditFragment3; both are
                // built with folderId and the value 2 and shown through DialogLauncher with the
                // same settings.
                FolderEditFragment2 folderEditFragment2 = new FolderEditFragment2(fragment.folderId, 2);
                new DialogLauncher(requireActivity, supportFragmentManager, folderEditFragment2, false, null, 24).show();
                break;
            }
            case 1: {
                BookmarkFragment fragment2 = this.fragment;
                BaseFragment baseFragment2 = fragment2.containerFragment;
                if (baseFragment2 != null) {
                    baseFragment2.setEditMode(false);
                }
                FragmentActivity requireActivity2 = fragment2.requireActivity();
                h_2.d(requireActivity2, "requireActivity(...)");
                FragmentManager supportFragmentManager2 = fragment2.requireActivity().getSupportFragmentManager();
                h_2.d(supportFragmentManager2, "getSupportFragmentManager(...)");
                FolderEditFragment3 folderEditFragment3 = new FolderEditFragment3(fragment2.folderId, 2);
                new DialogLauncher(requireActivity2, supportFragmentManager2, folderEditFragment3, false, null, 24).show();
                break;
            }
            default: {
                BookmarkFragment fragment3 = this.fragment;
                BaseFragment baseFragment3 = fragment3.containerFragment;
                if (baseFragment3 != null) {
                    baseFragment3.setEditMode(false);
                }
                // OPEN_DOCUMENT with the OPENABLE category limits the picker to documents that can
                // be opened as streams, and the text/html type narrows the choice to HTML.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("text/html");
                intent.addCategory("android.intent.category.OPENABLE");
                // Request code 0 is passed back with the picked document to the fragment's
                // activity-result callback, so that handler must match on 0.
                fragment3.startActivityForResult(intent, 0);
                break;
            }
        }
    }
}
