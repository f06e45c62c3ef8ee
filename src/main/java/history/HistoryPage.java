package history;

import app.sheet.TitledSheetPage;

/** Sheet of the browsing history. Closed through ResultCallback kind 8. */
public final class HistoryPage extends TitledSheetPage {
    public HistoryPage() {
    }

    public HistoryPage(int kind) {
    }

    @Override
    public final int closeKind() {
        return 8;
    }

    @Override
    public final String title() {
        return "History";
    }
}
