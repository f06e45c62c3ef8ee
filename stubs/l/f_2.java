// Stand-in for the shrunk name of camera2's open-session close callback (internal): a FutureCallback bound to the
// session; a failed open finishes the session. Second role (ChromeClient): answers a page's camera/microphone request.
package l;

import androidx.camera.core.impl.utils.futures.FutureCallback;

import android.webkit.PermissionRequest;

import com.zennodor.stay.ui.widget.PermissionAnswer;

import r.n0_2;

public class f_2 implements FutureCallback, PermissionAnswer {
    public final n0_2 session;
    public final PermissionRequest request;

    public f_2(n0_2 session) {
        this.session = session;
        this.request = null;
    }

    public f_2(PermissionRequest request) {
        this.session = null;
        this.request = request;
    }

    @Override
    public void onGranted() {
        request.grant(request.getResources());
    }

    @Override
    public void onDenied() {
        request.deny();
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
        session.i();
    }
}
