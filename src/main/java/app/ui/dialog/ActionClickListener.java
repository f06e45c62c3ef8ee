/*
 * Handles taps on buttons of a TaskListFragment, choosing behaviour from the action code fixed at
 * construction. Code 1 opens the subscribe screen, code 0 opens a fixed guide page in the browser,
 * and any other code pops the owner's page stack.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.action.TabManager;
import app.sheet.PageStackController;

import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.module.account.SubscribeActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Every value other than 0 or 1 falls into the close branch, so a new code needs its own
     * branch or it will pop the stack.
     */
    public final int action; // 0 = examples, 1 = subscribe, otherwise close
    public final TaskListFragment owner;

    public ActionClickListener(TaskListFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (action != 0 && action != 1) {

            // Close dialog
            PageStackController stackController = owner.getStack();
            stackController.pop(null);

        } else if (action == 1) {

            // Subscribe clicked
            Fragment fragment = owner;

            // requireContext throws IllegalStateException if the owner fragment is no longer
            // attached when the tap arrives.
            Context context = fragment.requireContext();

            Intent intent = new Intent(context, SubscribeActivity.class);

            fragment.startActivity(intent);

        } else {

            // Examples button clicked
            Fragment fragment = owner;

            // Load example URL
            String exampleUrl = "https://docs.example/guide";

            // The guide tab is created and made active before BrowserActivity starts, so it
            // already exists when the activity launches.
            TabManager.getInstance().setActiveTab(TabManager.createTab(exampleUrl, null, null));

            Context context = fragment.requireContext();

            Intent intent = new Intent(context, BrowserActivity.class);

            intent.setFlags(65536);

            fragment.startActivity(intent);
        }
    }
}
