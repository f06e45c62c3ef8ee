/*
 * Base activity: onCreate applies the saved theme, removes old sheet pages, then asks the subclass
 * for its binding and views, in that order. handleLoginState ends a login flow. When flag 1 or 2
 * is set it makes sure a guest user row exists, and for any state it schedules a sync, posts a
 * login event and opens the main activity. The theme index lives in a static field, so the
 * settings store is read only while that field is -1.
 */
package app.tabs2;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import account.user.UserRecord;
import account.user.UserSession;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.action.ExtensionFiles;
import app.compat.Headers;
import db.Database;
import extension.ExtensionRequest;
import app.settings.ConfigDao;
import app.sheet.BindingSheetPage;
import app.storage.DatabaseProvider;
import app.user.UserDao;
import app.util.FlagUtil;
import app.util.PathUtils;
import app.web.EventBus;
import app.webview2.BaseLoginFragment;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.util.Event;
import membership.HandoffStates;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate from createBinding; read it through getBinding, which throws while it
     * is still null.
     */
    public ViewBinding binding;

    public final void handleLoginState(int i) {
        PathUtils.checkState(i, "state");
        UserSession.getInstance().getClass();
        // Flags 1 and 2 both lead to the guest check; any other state skips the database work.
        if (FlagUtil.hasFlag(i, 2) || FlagUtil.hasFlag(i, 1)) {
            Database userDb = DatabaseProvider.userDb();
            UserDao userDao = new UserDao(userDb);
            // Create the guest user once if it is not stored yet.
            if (userDb.query("SELECT * FROM users WHERE uuid = ?", new Object[]{"guest.stay"}).size() <= 0) {
                HashMap hashMap = new HashMap();
                hashMap.put("device_id", (String) ExtensionRequest.getDeviceInfo().deviceId);
                hashMap.put("region", (String) ExtensionRequest.getDeviceInfo().region);
                hashMap.put("device_type", (String) ExtensionRequest.getDeviceInfo().deviceType);
                hashMap.put("device_name", (String) ExtensionRequest.getDeviceInfo().deviceName);
                hashMap.put("os_version", (String) ExtensionRequest.getDeviceInfo().osVersion);
                hashMap.put("app_version", (String) ExtensionRequest.getDeviceInfo().appVersion);
                UserRecord userRecord = new UserRecord();
                userRecord.uuid = "guest.stay";
                userRecord.nick = "Guest";
                userRecord.mail = "";
                userRecord.active = Boolean.FALSE;
                userRecord.userType = "";
                // proType is stored encrypted, with the guest uuid as the second argument.
                userRecord.proType = HandoffStates.encrypt("none", "guest.stay");
                userRecord.deviceInfo = hashMap;
                userRecord.headImage = "";
                userDao.insertUser(userRecord);
            }
            // The database is opened for this call only, so it is closed after the check and the
            // optional insert.
            userDb.close();
        }
        // These last three steps run for every state.
        Headers.getInstance().scheduleSyncAll();
        EventBus.postDelayed(Event.UserDidLogin.INSTANCE, 0);
        startActivity(new Intent(this, MainActivity.class));
    }

    // Subclasses override one of these hook names; each hands on to the next.
    public void setupViews() {
        initViews();
    }

    public void initViews() {
        initView();
    }

    public void initView() {
        setupContent();
    }

    public void setupContent() {
        onCreate();
    }

    public void onCreate() {
    }

    public final ViewBinding getBinding() {
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        // Throws when called before onCreate has set binding; the throw null after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public ViewBinding createBinding() {
        return inflateBinding();
    }

    public ViewBinding inflateBinding() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Integer[] numArr = ExtensionFiles.themeStyleIds;
        int i = ExtensionFiles.themeIndex;
        // -1 means the index has not been loaded yet; a stored -1 also falls back to theme 0.
        if (i == -1) {
            Database settingStore = DatabaseProvider.settingStore();
            ExtensionFiles.themeIndex = new ConfigDao(settingStore).getInt(UserSession.getInstance().currentUserId, "Item_Theme_Id");
            settingStore.close();
            if (ExtensionFiles.themeIndex == -1) {
                ExtensionFiles.themeIndex = 0;
            }
            i = ExtensionFiles.themeIndex;
        }
        // The theme is set before super.onCreate so the views built afterwards use it.
        setTheme(numArr[i].intValue());
        if (this instanceof BaseLoginFragment) {
            ((BaseLoginFragment) this).getTheme().applyStyle(R.style.Theme_App_NoActionBar, true);
        }
        super.onCreate(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(supportFragmentManager);
        // Drop sheet pages left over from a previous instance.
        Iterator it = getSupportFragmentManager().getFragments().iterator();
        while (it.hasNext()) {
            Fragment fragment = (Fragment) it.next();
            if ((fragment instanceof BindingSheetPage ? (BindingSheetPage) fragment : null) != null) {
                fragmentTransaction.h(fragment);
            }

        }
        fragmentTransaction.e();
        // The binding is created only after the theme and the fragment cleanup, and setupViews
        // runs last so it can rely on getBinding.
        this.binding = createBinding();
        setContentView(getBinding().getRoot());
        setupViews();
    }
}
