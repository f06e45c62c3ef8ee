package app.filterpage;

import app.filter.FilterManager;
import app.filter2.FilterType;
import app.sheet.MessageSheetPage;

/**
 * Sheet shown when a page asks to install a filter list (stay://install-filter?title=...&url=...,
 * see MultiWebViewClient). It downloads and stores the list through FilterManager.addRules and
 * reports the outcome in the message sheet; a success closes the sheet after a moment.
 */
public final class FilterSubscribeFragment extends MessageSheetPage {
    public final int mode;
    public String title;
    public String url;
    public FilterType filterType;

    public FilterSubscribeFragment() {
        this(0);
    }

    public FilterSubscribeFragment(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void setupView() {
        super.setupView();
        final String listTitle = this.title != null ? this.title : "";
        FilterType type = this.filterType != null ? this.filterType : FilterType.Basic;
        FilterManager.getInstance().addRules(this.url, listTitle, type, true, error -> {
            String message = error != null && error.getMessage() != null ? error.getMessage() : "";
            showMessage(listTitle, message, error == null);
        });
    }
}
