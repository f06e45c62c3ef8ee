package tabs;

import app.sheet.TitledSheetPage;

/** Sheet of the open tabs. Closed through ResultCallback kind 9. */
public final class TabsPage extends TitledSheetPage {
    public TabsPage() {
    }

    public TabsPage(int kind) {
    }

    @Override
    public final int closeKind() {
        return 9;
    }

    @Override
    public final String title() {
        return "Tabs";
    }
}
