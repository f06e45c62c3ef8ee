// Stand-in for androidx.appcompat.view.menu.MenuPopupHelper as AnchoredMenu's inlined show() uses it
// (anchorView, isShowing, showPopup): hands on to the real PopupMenu.
package menupopup;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import popup.AnchoredMenu;

public final class PopupHelper {
    public final AnchoredMenu owner;
    public final View anchorView;
    private boolean showing;

    public PopupHelper(AnchoredMenu owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the menu at its anchor; the offsets and flags of the library call are not needed here. */
    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        PopupMenu popupMenu = owner.popupMenu;
        popupMenu.setOnMenuItemClickListener(owner.listener instanceof PopupMenu.OnMenuItemClickListener ? (PopupMenu.OnMenuItemClickListener) owner.listener : null);
        popupMenu.setOnDismissListener(menu -> showing = false);
        showing = true;
        popupMenu.show();
    }
}
