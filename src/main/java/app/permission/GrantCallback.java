package app.permission;

import account.user.UserSession;

import app.settings.PermissionStore;
import app.settings.SettingFlags;

import com.zennodor.stay.setting.mapper.STPermission;
import com.zennodor.stay.ui.widget.PermissionAnswer;

import java.util.ArrayList;

/**
 * Result of the system permission request made after the user allowed a page's request in the
 * permission sheet: the permissions the system granted are stored as allowed for the site, those
 * it refused as blocked, and the page gets its answer (granted only when all were granted).
 */
public final class GrantCallback implements permissions.PermissionCallback {
    public final PermissionStore settings;
    public final String packageName;
    public final PermissionAnswer finisher;

    public GrantCallback(PermissionStore settings, String packageName, PermissionAnswer finisher) {
        this.settings = settings;
        this.packageName = packageName;
        this.finisher = finisher;
    }

    private void store(ArrayList names, boolean block) {
        if (names == null) {
            return;
        }
        for (Object name : names) {
            SettingFlags entry = new SettingFlags();
            entry.key = (String) name;
            entry.enabled = block;
            this.settings.savePermission(UserSession.getInstance().userId, this.packageName, new STPermission(entry));
        }
    }

    @Override
    public void onGranted(ArrayList granted, boolean allGranted) {
        store(granted, false);
        if (allGranted) {
            this.finisher.onGranted();
        } else {
            this.finisher.onDenied();
        }
    }

    @Override
    public void onDenied(ArrayList denied) {
        store(denied, true);
        this.finisher.onDenied();
    }
}
