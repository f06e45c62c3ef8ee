package app.browser.tab;

import android.content.Intent;
import android.webkit.ValueCallback;

import app.sheet.SheetPage;

/**
 * Runs when a sheet page is closed or has been popped, by kind: 0 closes the page's sheet (the
 * page's close button); 1 shares the options page's text once the page is gone. Also the callback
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
        } else if (page instanceof ExtensionOptionsFragment && page.getActivity() != null) {
            ExtensionOptionsFragment options = (ExtensionOptionsFragment) page;
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, options.title).putExtra(Intent.EXTRA_TEXT, options.content);
            page.getActivity().startActivity(Intent.createChooser(send, options.title));
        }
    }
}
