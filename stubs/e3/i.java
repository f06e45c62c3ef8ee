// Stand-in for the shrunk name of the runtime-permission library's request builder (XXPermissions.with(activity); not served):
// b = the permission list, a0(callback) = request(callback). Granted permissions answer at once; missing ones are asked
// through a headless AndroidX fragment with ActivityResultContracts.RequestMultiplePermissions.
package e3;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class i {
    public final FragmentActivity a;
    public final List b = new ArrayList();

    public i(FragmentActivity activity) {
        this.a = activity;
    }

    public final void a0(permissions.PermissionCallback callback) {
        ArrayList missing = new ArrayList();
        for (Object permission : b) {
            if (ContextCompat.checkSelfPermission(a, (String) permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList(b), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = (String[]) missing.toArray(new String[0]);
        fragment.all = new ArrayList(b);
        fragment.callback = callback;
        a.getSupportFragmentManager().beginTransaction().add(fragment, "permission-request").commitAllowingStateLoss();
    }

    /**
     * The shrinker merged media3's ConnectedControllersManager under this name too; its members the session code
     * calls: C = hand a call on (BlobDataTask kind 5), Q = already connected, m = add a controller, N = its sequence
     * manager. No media session runs here, so nothing is kept.
     */
    public void C(r2.h_2 call) {
    }

    public boolean Q(app.task3.o0_2 controller) {
        return false;
    }

    public void m(android.os.IBinder callback, app.task3.o0_2 controller, app.task3.p1_2 sessionCommands, g1.T_2 metadata) {
    }

    public E.x0_2 N(app.task3.o0_2 controller) {
        return null;
    }

    public static final class RequestFragment extends Fragment {
        String[] permissions = new String[0];
        ArrayList all = new ArrayList();
        permissions.PermissionCallback callback;
        boolean asked;

        final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onResume() {
            super.onResume();
            if (!asked) {
                asked = true;
                launcher.launch(permissions);
            }
        }

        private void onResult(Map<String, Boolean> result) {
            ArrayList granted = new ArrayList();
            ArrayList denied = new ArrayList();
            for (Object permission : all) {
                Boolean ok = result.get(permission);
                if (ok == null || ok) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            if (callback != null) {
                if (denied.isEmpty()) {
                    callback.onGranted(granted, true);
                } else {
                    callback.onDenied(denied);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** The EmojiCompat MetadataRepo form (DeferredTask kind 6): the typeface and the parsed metadata list. */
    public android.graphics.Typeface typeface;
    public Object metadataList;

    public i(android.graphics.Typeface typeface, Object metadataList) {
        this.a = null;
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
