package pagemenu;

import app.sheet.TitledSheetPage;

/** Page menu sub-page of the page's settings. Closed through ResultCallback kind 12. */
public final class PageSettingsPage extends TitledSheetPage {
    public PageSettingsPage() {
    }

    public PageSettingsPage(int kind) {
    }

    @Override
    public final int closeKind() {
        return 12;
    }

    @Override
    public final String title() {
        return "Settings";
    }
}
