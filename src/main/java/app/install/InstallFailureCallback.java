/*
 * Called after each downloaded @require/@resource is stored (PortMessageTask mode 7, second
 * callback of a script install): after the last one the install is finished and the list told.
 */
package app.install;

import app.installer.InstallCallback;
import app.parser.ResourceCallback;
import app.storage.SyncNotifier;
import app.userscript.CodeRecord;

public final class InstallFailureCallback implements ResourceCallback {
    public final int kind;
    public final InstallCallback callback;

    public InstallFailureCallback(int kind, InstallCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResource(CodeRecord resource, boolean isLast) {
        if (isLast) {
            callback.onFinish(null);
            SyncNotifier.refresh();
        }
    }
}
