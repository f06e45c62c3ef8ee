package downloads;

import app.sheet.TitledSheetPage;

/** Sheet of the download settings. Closed through ResultCallback kind 21. */
public final class DownloadSettingsPage extends TitledSheetPage {
    public DownloadSettingsPage() {
    }

    public DownloadSettingsPage(int kind) {
    }

    @Override
    public final int closeKind() {
        return 21;
    }

    @Override
    public final String title() {
        return "Download settings";
    }
}
