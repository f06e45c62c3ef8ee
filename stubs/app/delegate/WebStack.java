// Stand-in for AppCompat's AppCompatDelegateImpl as its ActionMenuPresenterCallback sees it (no public counterpart):
// the window and checkCloseActionMenu.
package app.delegate;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public class WebStack {
    public Window window;

    /** checkCloseActionMenu(menu): closes the action menu when it is open. */
    public void closeActionMenu(MenuBuilder menu) {
        if (menu != null) {
            menu.close();
        }
    }
}
