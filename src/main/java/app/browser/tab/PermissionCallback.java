/*
 * ValueCallback with two uses chosen by the constructor. Mode 0 pushes a PermissionSheet for a
 * BrowserFragment, and mode 1 acts on a yes or no answer to a page's permission request coming
 * from a TabWebListener. The shared Object and Serializable fields hold different types per mode,
 * so each branch of onReceiveValue casts them back exactly as its constructor stored them.
 */
package app.browser.tab;

import android.content.Context;
import android.webkit.ValueCallback;

import account.user.UserSession;
import com.zennodor.stay.ui.widget.PermissionAnswer;
import app.browser.tab2.TabWebListener;
import collections.ListUtils;
import app.common.PermissionRequester;
import app.dialog.PermissionSheet;
import app.permission.GrantCallback;
import app.settings.SettingFlags;
import app.settings.PermissionStore;
import app.sheet.PageStackController;

import com.zennodor.stay.setting.mapper.STPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class PermissionCallback implements ValueCallback {
    public final String packageName;
    public final int mode;
    public final Object owner;
    public final Object permissionHost;
    public final Serializable permissions;
    public final Object requestResult;

    public PermissionCallback(BrowserFragment owner, String packageName, String permissionHost, Integer permissions, Integer requestResult) {
        this.mode = 0;
        this.owner = owner;
        this.packageName = packageName;
        this.permissionHost = permissionHost;
        this.permissions = permissions;
        this.requestResult = requestResult;
    }

    public PermissionCallback(TabWebListener owner, PermissionAnswer finisher, String[] permissions, PermissionStore settings, String packageName) {
        this.mode = 1;
        this.owner = owner;
        this.permissionHost = finisher;
        this.permissions = permissions;
        this.requestResult = settings;
        this.packageName = packageName;
    }

    @Override
    public final void onReceiveValue(Object value) {
        int mode = this.mode;
        // The cast runs in both modes, so the value must be a Boolean or null even in mode 0,
        // which ignores it.
        Boolean success = (Boolean) value;
        switch (mode) {
            case 0:
                PageStackController pageStack = ((BrowserFragment) this.owner).getPageStack();
                PermissionSheet permissionSheet = new PermissionSheet(0);
                // The sheet gets the package name as title, the host string as message and the two
                // integers as primary and secondary values.
                permissionSheet.title = this.packageName;
                permissionSheet.message = (String) this.permissionHost;
                permissionSheet.primaryValue = (Integer) this.permissions;
                permissionSheet.secondaryValue = (Integer) this.requestResult;
                pageStack.push(permissionSheet);
                return;
            default:
                TabWebListener owner = (TabWebListener) this.owner;
                PermissionAnswer finisher = (PermissionAnswer) this.permissionHost;
                // Unboxing throws NullPointerException when mode 1 receives null.
                boolean allowed = success;
                PermissionStore settings = (PermissionStore) this.requestResult;
                String[] permissions = (String[]) this.permissions;
                String packageName = this.packageName;
                if (allowed) {
                    Context thisContext = owner.fragment.getContext();
                    PermissionRequester builder = new PermissionRequester(thisContext);
                    ArrayList permissionsList = ListUtils.toArrayList(permissions);
                    // Copies the permissions into the requester, skipping any it already lists,
                    // e.g. camera, camera, mic adds camera and mic once each.
                    if (!permissionsList.isEmpty()) {
                        Iterator iter = permissionsList.iterator();
                        while (iter.hasNext()) {
                            String permission = (String) iter.next();
                            ArrayList requested = (ArrayList) builder.permissions;
                            if (!ListUtils.contains(requested, permission))
                                requested.add(permission);
                        }
                    }
                    // GrantCallback receives the store, package name and finisher to handle the
                    // outcome of the request.
                    builder.request(new GrantCallback(settings, packageName, finisher));
                } else {
                    String[] permissionList = permissions;

                    // On refusal, one STPermission per permission is saved under the current user
                    // and package before onDenied runs. An empty array saves nothing but still
                    // calls onDenied.
                    for (int index = 0, count = permissionList.length; index < count; ++index) {
                        String uid = permissionList[index];
                        String userId = UserSession.getInstance().userId;
                        SettingFlags entry = new SettingFlags();
                        entry.key = uid;
                        entry.enabled = true;
                        settings.savePermission(userId, packageName, new STPermission(entry));
                    }
                    finisher.onDenied();
                }
        }
    }
}
