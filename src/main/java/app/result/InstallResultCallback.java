/*
 * Called once per @require/@resource before it is fetched (PortMessageTask mode 7, first
 * callback of a script install): reports the download on the install callback.
 */
package app.result;

import com.zennodor.stay.R;
import android.content.Context;

import app.installer.InstallCallback;
import app.parser.ResourceCallback;
import app.userscript.CodeRecord;

public final class InstallResultCallback implements ResourceCallback {
    public final int kind;
    public final InstallCallback callback;
    public final Context context;

    public InstallResultCallback(InstallCallback callback, int kind, Context context) {
        this.kind = kind;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResource(CodeRecord resource, boolean isLast) {
        callback.onProgress(context.getString(R.string.script_downloading), resource.url);
    }
}
