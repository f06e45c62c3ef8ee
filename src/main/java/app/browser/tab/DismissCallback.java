package app.browser.tab;

import android.webkit.ValueCallback;

import app.sheet.SheetPage;

/**
 * Runs when a sheet page is closed or has been popped, by kind: 0 closes the page's sheet (the
 * page's close button); 1 opens the download sheet for the long-pressed link of the options page
 * once the page is gone (ResultCallback2 kind 1). Also the callback
 * that PageStackController.pop, close and dismiss accept.
 */
public final class DismissCallback implements ValueCallback<Object> {
    public final SheetPage page;
    public final int kind;

    public DismissCallback(SheetPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(Object value) {
        if (kind == 0) {
            page.getStack().pop(null);
        } else if (page instanceof ExtensionOptionsFragment) {
            new ResultCallback2((ExtensionOptionsFragment) page, 1).onReceiveValue(value);
        }
    }
}
