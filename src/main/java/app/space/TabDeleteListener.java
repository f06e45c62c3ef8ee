/*
 * Finishes a tab deletion once its close animation ends. A dirty tab is removed from the temporary
 * tab table through a database that is closed right after. Otherwise the tab saves itself with
 * "delete" and, in mode 0, notifies the opened tabs. The card then leaves the layout's data and
 * views, the layout re-animates, and with no tabs left a hosting BrowserActivity opens the
 * searcher.
 */
package app.space;

import kotlin.jvm.internal.Intrinsics;

import app.action.TabManager;
import app.bookmarks.TempTabDao;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.space.SpaceLayout;

import db.Database;

import java.util.List;

import app.storage.DatabaseProvider;

public final class TabDeleteListener extends AnimatorListenerAdapter {
    public TabDeleteListener(WebPreviewTab realTabBean, SpaceLayout tabLayout, int index, int mode) {
        this.mode = mode;
        this.tabBean = realTabBean;
        this.tabLayout = tabLayout;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        if (this.tabBean.realTabBean.isDirty) {
            TabManager.getInstance();
            Database database = DatabaseProvider.tabDb();
            new TempTabDao(database).deleteTempTab(this.tabBean.realTabBean.userId, this.tabBean.realTabBean.uuid);
            database.close();
        } else {
            this.tabBean.realTabBean.saveToDatabase("delete");
            if (this.mode == 0) {
                this.tabBean.realTabBean.notifyOpenedTabs("delete");
            }
        }
        List<WebPreviewTab> tabs = this.tabLayout.getData();
        if (tabs != null) {
            // Removal is by position, so index must still point at this tab.
            tabs.remove(this.index);
        }
        // Child views run opposite to the data: with 5 children, index 0 is child 4. The child
        // count is still the old one here, because only the data has been trimmed.
        this.tabLayout.removeViewAt(this.tabLayout.getChildCount() + -1 + -index);
        this.tabLayout.animateToCurrent(false);
        List<WebPreviewTab> remaining = tabLayout.getData();
        if (remaining != null) {
            if (remaining.size() == 0) {
                Context context = this.tabLayout.getContext();
                BrowserActivity activity;
                if (context instanceof BrowserActivity) {
                    activity = (BrowserActivity) context;
                } else {
                    activity = null;
                }

                if (activity != null) {
                    activity.openSearcher();
                    return;
                }
            }
        }
    }

    public final int mode;
    public final WebPreviewTab tabBean;
    public final SpaceLayout tabLayout;
    public final int index;
}
