package scripts;

import app.sheet.TitledSheetPage;

/** Sheet of the page's user scripts. Closed through ResultCallback kind 7. */
public final class ScriptsPage extends TitledSheetPage {
    public ScriptsPage() {
    }

    public ScriptsPage(int kind) {
    }

    @Override
    public final int closeKind() {
        return 7;
    }

    @Override
    public final String title() {
        return "Scripts";
    }
}
