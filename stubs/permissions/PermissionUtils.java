// Stand-in for the runtime-permission library's PermissionUtils (XXPermissions style; not served).
package permissions;

import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** True when the list holds the permission (compared ignoring case). */
    public static boolean containsPermission(List permissions, String permission) {
        for (Object item : permissions) {
            if (item != null && permission.equalsIgnoreCase(item.toString())) {
                return true;
            }
        }
        return false;
    }
}
