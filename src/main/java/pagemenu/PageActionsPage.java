package pagemenu;

import app.sheet.TitledSheetPage;

/** Page menu sub-page of the page's actions. Closed through ResultCallback kind 11. */
public final class PageActionsPage extends TitledSheetPage {
    public PageActionsPage() {
    }

    public PageActionsPage(int kind) {
    }

    @Override
    public final int closeKind() {
        return 11;
    }

    @Override
    public final String title() {
        return "Actions";
    }
}
