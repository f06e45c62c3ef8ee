/*
 * Handles a WebView callback for an ExtensionOptionsFragment and ignores the value it receives.
 * Kind 0 pops the current page; any other kind opens a download dialog for the fragment's content
 * URL, with the title capped at 128 characters.
 */
package app.browser.tab;

import android.webkit.ValueCallback;

import java.net.URL;

public final class ResultCallback2 implements ValueCallback {
    public final int kind;
    public final ExtensionOptionsFragment owner;

    public ResultCallback2(ExtensionOptionsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        switch (kind) {
            case 0:
                this.owner.getPageStack().pop(null);
                return;
            default:
                Object fragment = this.owner;
                String str = ((ExtensionOptionsFragment) fragment).title;
                // Overly long titles fall back to the last path part or the host of the content URL
                if (str.length() >= 128) {
                    try {
                        URL url = new URL(((ExtensionOptionsFragment) fragment).content);
                        String path = url.getPath();
                        if (!path.isEmpty()) {
                            str = path.substring(path.lastIndexOf(47) + 1);
                        } else {
                            str = url.getHost();
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Whatever remains is cut to its first 128 characters before the dialog is pushed.
                if (str.length() >= 128) {
                    str = str.substring(0, 128);
                }
                this.owner.getPageStack().push(app.ui.dialog.DownloadDialogs.newInstance(app.download.MediaType.File, str, ((ExtensionOptionsFragment) fragment).content));
                return;
        }
    }
}
