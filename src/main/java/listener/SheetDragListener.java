package listener;

import adapter.OnDragUpdateListener;
import app.sheet.BindingSheetPage;

/** Hands a sheet layout's drags to its page, which resizes or closes the sheet. */
public final class SheetDragListener implements OnDragUpdateListener {
    public final int kind;
    public final BindingSheetPage page;

    public SheetDragListener(int kind, BindingSheetPage page) {
        this.kind = kind;
        this.page = page;
    }
}
