// Stand-in for the runtime-permission library's OnPermissionCallback (XXPermissions style; not served). Also the shrunk name h7.d_2.
package permissions;

import java.util.ArrayList;

public interface PermissionCallback {
    void onGranted(ArrayList granted, boolean allGranted);

    void onDenied(ArrayList denied);
}
