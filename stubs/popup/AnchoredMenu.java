// Stand-in for androidx.appcompat.widget.PopupMenu as the code uses it with its show() inlined (fields
// listener, menu, popupHelper): hands on to a real PopupMenu.
package popup;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import menupopup.PopupHelper;

public final class AnchoredMenu {
    public final PopupMenu popupMenu;
    /** The menu item click listener (a PopupMenu.OnMenuItemClickListener), taken when the popup shows. */
    public Object listener;
    public final Object menu;
    public final Object popupHelper;

    public AnchoredMenu(Context context, View anchor) {
        this.popupMenu = new PopupMenu(context, anchor);
        this.menu = this.popupMenu.getMenu();
        this.popupHelper = new PopupHelper(this, anchor);
    }
}
