package pagemenu;

import app.sheet.TitledSheetPage;

/** Page menu sub-page of the page's tools. Closed through ResultCallback kind 13. */
public final class PageToolsPage extends TitledSheetPage {
    public PageToolsPage() {
    }

    public PageToolsPage(int kind) {
    }

    @Override
    public final int closeKind() {
        return 13;
    }

    @Override
    public final String title() {
        return "Tools";
    }
}
