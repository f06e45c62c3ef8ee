/*
 * Click handler for the two buttons of MountOptionsFragment. Both push a new FolderEditFragment
 * onto the owner's page stack and differ only in the "isMount" argument, which is true for type 0
 * and false for any other type.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import app.sheet.PageStackController;

public final class MountClickListener implements View.OnClickListener {

    /**
     * Every nonzero type is treated as unmount, not just 1.
     */
    public final int type; // 0 = Mount, otherwise Unmount
    public final MountOptionsFragment owner;

    public MountClickListener(MountOptionsFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (type == 0) {
            // Mount button
            PageStackController stack = owner.getStack();

            // A new fragment and a new bundle are made on each click, so repeated taps push
            // separate pages.
            FolderEditFragment fragment = new FolderEditFragment();
            Bundle args = new Bundle();
            args.putBoolean("isMount", true);
            fragment.setArguments(args);

            stack.push(fragment);

        } else {
            // Unmount button
            PageStackController stack = owner.getStack();

            FolderEditFragment fragment = new FolderEditFragment();
            Bundle args = new Bundle();
            args.putBoolean("isMount", false);
            fragment.setArguments(args);

            stack.push(fragment);
        }
    }
}
