package app.permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers on permission name lists. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** The names as a new modifiable list (empty for null). */
    public static List<String> toList(String[] permissions) {
        return permissions == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(permissions));
    }
}
