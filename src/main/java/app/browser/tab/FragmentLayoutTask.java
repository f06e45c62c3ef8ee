/*
 * Applies BrowserFragment's sizes to the page stack around it, with the work chosen by mode. Mode
 * 0 sets the page-stack container to the fragment's full height. Any other mode sizes the
 * read-mode container, attaches the player and grows the stack by the player height, the reverse
 * of BrowserFragment.removeReadModeFragment.
 */
package app.browser.tab;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.databinding.BrowserFragmentBinding;
import app.player.ui.VideoPlayerFragment;
import app.sheet.PageStackController;
import app.web.ViewUtils;

public final class FragmentLayoutTask implements Runnable {
    public final int mode;
    public final BrowserFragment fragment;

    public FragmentLayoutTask(BrowserFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BrowserFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                PageStackController pageStack = fragment.getPageStack();
                // For example, readModeHeight 200 gives getHeightDp 300, which is then converted
                // to pixels.
                int height = ViewUtils.dpToPx(fragment.getHeightDp());
                View view = pageStack.container;
                // With no container there is nothing to resize.
                if (view != null) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = height;
                    pageStack.container.setLayoutParams(params);
                    return;
                }
                return;
            default:
                // Does nothing once the fragment is detached or the player has been removed, so a
                // late run cannot bring the player back.
                if (fragment.isAdded() && fragment.readModeFragment != null) {
                    ViewGroup.LayoutParams params = ((BrowserFragmentBinding) fragment.binding).readModeContainer.getLayoutParams();
                    params.height = ViewUtils.dpToPx(fragment.readModeHeight);
                    ((BrowserFragmentBinding) fragment.binding).readModeContainer.setLayoutParams(params);

                    PageStackController stackController = fragment.getPageStack();
                    View container = ((BrowserFragmentBinding) fragment.binding).readModeContainer;
                    VideoPlayerFragment playerFragment = fragment.readModeFragment;
                    FragmentManager manager = stackController.fragmentManager;
                    manager.getClass();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                    transaction.f(container.getId(), playerFragment, (String)null, 1);
                    transaction.e();
                    // The growth uses the same dpToPx(readModeHeight) that removeReadModeFragment
                    // later subtracts.
                    fragment.getPageStack().adjustHeight(ViewUtils.dpToPx(fragment.readModeHeight), 0, Integer.MAX_VALUE);
                    return;
                } else {
                    return;
                }
        }
    }
}
