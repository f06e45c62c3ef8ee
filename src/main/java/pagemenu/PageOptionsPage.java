package pagemenu;

import app.sheet.TitledSheetPage;

/** Page menu sub-page of the page's options. Closed through ResultCallback kind 14. */
public final class PageOptionsPage extends TitledSheetPage {
    public PageOptionsPage() {
    }

    public PageOptionsPage(int kind) {
    }

    @Override
    public final int closeKind() {
        return 14;
    }

    @Override
    public final String title() {
        return "Options";
    }
}
