package app.permission;

/** The app's one permission manager. */
public final class PermissionChecker {
    public static final PermissionManager manager = new PermissionManager();

    private PermissionChecker() {
    }
}
