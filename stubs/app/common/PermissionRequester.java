// Stand-in for the humanized name of the runtime-permission library's request builder (XXPermissions.with(context)):
// permissions = the permission list, request(callback) = request. Hands on to the e3.i stand-in.
package app.common;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequester {
    public final Context context;
    public final List permissions = new ArrayList();

    public PermissionRequester(Context context) {
        this.context = context;
    }

    public final void request(permissions.PermissionCallback callback) {
        Context c = this.context;
        while (!(c instanceof FragmentActivity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        e3.i request = new e3.i((FragmentActivity) c);
        request.b.addAll(this.permissions);
        request.a0(callback);
    }
}
