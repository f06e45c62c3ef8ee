/*
 * Click handler for the home screen's navigation buttons, with the host fragment and an action
 * code fixed at construction. Action 0 opens the app-edit dialog. Action 1 opens the search screen
 * and raises the host's bottom margin, and any other action opens the scan screen. Both
 * screen-opening actions reset BlockPageConfig.showHidden to false.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zennodor.stay.ui.ScanActivity;
import com.zennodor.stay.ui.SearcherActivity;

import app.ui.dialog.AppEditFragment;
import app.ui.dialog.DialogLauncher;

import app.web.BlockPageConfig;
import app.web.ViewUtils;

public final class NavClickListener implements View.OnClickListener {
    public final ViewHolder host;
    public final int action;

    public NavClickListener(ViewHolder host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Fragment fragment = this.host;
                FragmentActivity activity = fragment.requireActivity();
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                AppEditFragment editFragment = new AppEditFragment(null, 15);
                new DialogLauncher(activity, supportFragmentManager, editFragment, false, null, 24).show();
                return;
            }
            case 1: {
                ViewHolder fragment = this.host;
                Context parentContext = fragment.requireContext();
                Intent intent = new Intent(parentContext, SearcherActivity.class);
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION, so the search screen opens without a
                // transition; the FROM extra marks the home screen as its starter.
                intent.setFlags(65536);
                intent.putExtra("FROM", "home");
                fragment.startActivity(intent);
                // 250 dp is converted to pixels for the current display density before the margin
                // is applied.
                fragment.setBottomMargin(ViewUtils.dpToPx(250));
                BlockPageConfig.showHidden = Boolean.FALSE;
                return;
            }
            default: {
                Fragment fragment = this.host;
                Context context = fragment.requireContext();
                fragment.startActivity(new Intent(context, ScanActivity.class));
                BlockPageConfig.showHidden = Boolean.FALSE;
                return;
            }
        }
    }
}
