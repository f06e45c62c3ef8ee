// Stand-in for appcompat's MenuBuilder.Callback / MenuPresenter.Callback, merged into app.compat.CompatHelper by the shrinker.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuPresenter {
    void onMenuModeChange(MenuBuilder menu, boolean toggle);

    boolean onPrepareMenu(MenuBuilder menu);

    boolean isEnabled(int menuId);

    /** Refreshes the presented menu (called from app.webview2.TaskRunnable kind 25); nothing to refresh by default. */
    default void update() {
    }
}
