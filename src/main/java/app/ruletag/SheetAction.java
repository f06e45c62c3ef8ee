package app.ruletag;

import app.sheet.PageEventListener;
import app.sheet.SheetPage;

/**
 * Page listener of the message sheet the account-bind screen opens from its primary link (kind 24,
 * the screen in target). No caller tells what the confirm does beyond the sheet, so the confirm
 * (event 9 of the message page) closes the sheet; other events are left to the sheet.
 */
public final class SheetAction implements PageEventListener {
    public final int kind;
    public final Object target;

    public SheetAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageEvent(SheetPage page, int event) {
        if (event == 9 && page != null && page.getStack() != null) {
            page.getStack().dismiss();
        }
    }
}
