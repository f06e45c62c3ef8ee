package downloads;

import app.sheet.TitledSheetPage;

/** Sheet of one download's details. Closed through ResultCallback kind 20. */
public final class DownloadDetailPage extends TitledSheetPage {
    public DownloadDetailPage() {
    }

    public DownloadDetailPage(int kind) {
    }

    @Override
    public final int closeKind() {
        return 20;
    }

    @Override
    public final String title() {
        return "Download";
    }
}
