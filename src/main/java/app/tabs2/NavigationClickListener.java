/*
 * Routes clicks to actions on one ListRefresher, with the action chosen at construction picking
 * the branch. The actions open the account or login screen, finish the host activity, show a
 * confirm dialog, expand or collapse a section, or refresh the child content fragment.
 */
package app.tabs2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import account.user.UserSession;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.click.ConfigurableLambda;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogLauncher;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.module.account.AccountActivity;
import com.zennodor.stay.ui.module.login.LoginStartActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.regex.Pattern;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * 0 is account, 1 login, 2 finish, 3 dialog, 4 expand and 5 refresh; any other value collapses
     * the section.
     */
    public final int action;
    public final ListRefresher owner;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ListRefresher dashboardFragment = this.owner;
                dashboardFragment.getClass();
                String str = UserSession.getInstance().headImage;
                // Only a head image URL that is not null or blank is rewritten; the intent below
                // still carries the original string, even when it is null.
                if (!(str == null || StringsKt.isBlank(str))) {
                    // Store the head image URL with a fresh timestamp.
                    UserSession instance = UserSession.getInstance();
                    // Each __ts= followed by digits becomes the current millis: __ts=100 with
                    // currentTimeMillis 1700 turns into __ts=1700. A URL without that marker is
                    // stored unchanged.
                    Pattern compile = Pattern.compile("__ts=\\d+");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                    String str2 = "__ts=" + System.currentTimeMillis();
                    Intrinsics.checkNotNullParameter(str2, "replacement");
                    String replaceAll = compile.matcher(str).replaceAll(str2);
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                    instance.updateHeadImage(replaceAll);
                }
                Intent intent = new Intent(dashboardFragment.requireActivity(), AccountActivity.class);
                // This extra holds the value read before the update, so the account screen gets
                // the older timestamp.
                intent.putExtra("HEAD_IMAGE_URL", str);
                dashboardFragment.requireActivity().startActivity(intent);
                return;
            case 1:
                ListRefresher dashboardFragment2 = owner;
                dashboardFragment2.startActivity(new Intent(dashboardFragment2.requireContext(), LoginStartActivity.class));
                return;
            case 2:
                // getActivity can be null while the fragment is detached, and then nothing is
                // finished.
                Activity activity = this.owner.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            case 3:
                ListRefresher fragment = this.owner;
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                // The confirm dialog goes through the activity's fragment manager, not the
                // fragment's child manager.
                new DialogLauncher(requireActivity, supportFragmentManager, new ConfirmDialogFragment(new ConfigurableLambda(4, fragment)), false, null, 24).show();
                return;
            case 4:
                ListRefresher fragment2 = this.owner;
                fragment2.setSectionExpanded(true);
                return;
            case 5:
                ListRefresher fragment3 = this.owner;
                // Looks in the child manager's content_container (on the Tabs page, at the selected
                // sub-page in TabsFragment's tab_content); nothing happens unless the fragment there
                // is a BaseFragment.
                Fragment findFragmentById = fragment3.getChildFragmentManager().findFragmentById(R.id.content_container);
                if (findFragmentById instanceof app.bookmarks2.TabsFragment) {
                    findFragmentById = findFragmentById.getChildFragmentManager().findFragmentById(R.id.tab_content);
                }
                BaseFragment fragmentActivity = null;
                if (findFragmentById instanceof BaseFragment) {
                    fragmentActivity = (BaseFragment) findFragmentById;
                }
                if (fragmentActivity != null) {
                    fragmentActivity.onRefresh();
                    return;
                }
                return;
            default:
                ListRefresher listFragment = this.owner;
                listFragment.setSectionExpanded(false);
        }
    }

    public NavigationClickListener(ListRefresher dashboardFragment, int i) {
        this.action = i;
        this.owner = dashboardFragment;
    }
}
