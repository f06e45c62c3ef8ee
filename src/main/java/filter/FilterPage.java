package filter;

import app.sheet.TitledSheetPage;

/** Sheet of the content filters. Closed through ResultCallback kind 18. */
public final class FilterPage extends TitledSheetPage {
    public FilterPage() {
    }

    public FilterPage(int kind) {
    }

    @Override
    public final int closeKind() {
        return 18;
    }

    @Override
    public final String title() {
        return "Filters";
    }
}
