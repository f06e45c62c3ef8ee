/*
 * Holds the signed-in user's profile, plan and per-area sync counters in one process-wide object
 * kept in step with the users table. getInstance builds it lazily from the row marked active.
 * syncUser, which loginAsGuest also goes through, deactivates every row, inserts or updates the
 * chosen user, then reloads the fields through applyUserRecord. updateProfile merges a partial map
 * into the fields and writes a whole record back, while updateHeadImage and logout issue direct
 * UPDATE statements and post an event. Each database use opens the user database from
 * DatabaseProvider and closes it before the method ends.
 */
package account.user;

import com.zennodor.stay.util.Event;

import db.Database;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.user.UserDao;

import util.BundleUtil;

import app.storage.DatabaseProvider;
import app.storage.BaseDao;

import app.web.EventBus;
import app.web.ViewUtils;

import extension.ExtensionRequest;
import membership.HandoffStates;

public final class UserSession {
    /**
     * Twenty-one sync counters, three per area (remote change token, remote max id, local max id).
     * applyUserRecord loads them from the record's syncTokens and updateProfile writes them all
     * back, so a new counter needs a key in UserRecord's constructor and in both of those methods.
     */
    public Long usRemoteMaxId,usLocalMaxId,usRemoteChangeToken, filterRemoteMaxId,filterLocalMaxId, filterRemoteChangeToken, trustedSiteRemoteMaxId,trustedSiteLocalMaxId, trustedSiteRemoteChangeToken, ruleTagRemoteMaxId,ruleTagLocalMaxId, ruleTagRemoteChangeToken, appRemoteMaxId,appLocalMaxId, appRemoteChangeToken, bookmarkRemoteMaxId,bookmarkLocalMaxId, bookmarkRemoteChangeToken, openedTabRemoteMaxId,openedTabLocalMaxId, openedTabRemoteChangeToken;

    /**
     * Lazily created by getInstance and null until its first call.
     */
    public static UserSession instance;

    /**
     * An empty string means no user is logged in, which isLoggedIn checks; the constructor (with
     * no active row) and logout set it to empty.
     */
    public String currentUserId;
    /** Same value as currentUserId, under the name most callers read. */
    public String userId;
    /**
     * Monitor held by syncUser while it sets accountSwitched and reapplies the record, so both
     * change under the same lock.
     */
    public final Object lock = new Object();
    public String nick;
    public String mail;
    public String headImage;
    public String userType;

    public Map deviceInfo;
    /**
     * Starts as NONE and is replaced from the decrypted proType in applyUserRecord or from a plain
     * pro_type in updateProfile.
     */
    public HandoffStates plan = HandoffStates.NONE;
    /**
     * Set by syncUser to true when the stored uuid differs from the user_id it was given.
     */
    public Boolean accountSwitched = false;
    public UserSession() {
        // Loads the first row with active = 1 and copies it in; syncUser clears every active flag
        // before marking one user. With no such row the session starts logged out with an empty
        // id.
        Database database = DatabaseProvider.userDb();
        BaseDao dao = new UserDao(database);
        ArrayList rows = dao.database.query("SELECT * FROM users WHERE active = 1", new Object[0]);
        UserRecord record;
        if (rows.size() > 0) {
            record = UserDao.fromMap((Map) rows.get(0));
        } else {
            record = null;
        }
        if (record != null) {
            this.applyUserRecord(record);
        } else {
            this.currentUserId = "";
        }
        // Needed for the empty-id branch; applyUserRecord has already set both ids itself.
        this.userId = this.currentUserId;

        database.close();
    }

    /**
     * Copies a stored record into the session. The record's syncTokens must hold a Long or null
     * under each of the 21 keys, or a cast throws ClassCastException.
     */
    public void applyUserRecord(UserRecord record) {
        this.currentUserId = record.uuid;
        this.userId = record.uuid;
        this.nick = record.nick;
        this.mail = record.mail;
        usRemoteChangeToken = (Long)record.syncTokens.get("us_remote_change_token");
        usRemoteMaxId = (Long)record.syncTokens.get("us_remote_max_id");
        usLocalMaxId = (Long)record.syncTokens.get("us_local_max_id");
        filterRemoteChangeToken = (Long)record.syncTokens.get("filter_remote_change_token");
        filterRemoteMaxId = (Long)record.syncTokens.get("filter_remote_max_id");
        filterLocalMaxId = (Long)record.syncTokens.get("filter_local_max_id");
        trustedSiteRemoteChangeToken = (Long)record.syncTokens.get("trusted_site_remote_change_token");
        trustedSiteRemoteMaxId = (Long)record.syncTokens.get("trusted_site_remote_max_id");
        trustedSiteLocalMaxId = (Long)record.syncTokens.get("trusted_site_local_max_id");
        ruleTagRemoteChangeToken = (Long)record.syncTokens.get("rule_tag_remote_change_token");
        ruleTagRemoteMaxId = (Long)record.syncTokens.get("rule_tag_remote_max_id");
        ruleTagLocalMaxId = (Long)record.syncTokens.get("rule_tag_local_max_id");
        appRemoteChangeToken = (Long)record.syncTokens.get("app_remote_change_token");
        appRemoteMaxId = (Long)record.syncTokens.get("app_remote_max_id");
        appLocalMaxId = (Long)record.syncTokens.get("app_local_max_id");
        bookmarkRemoteChangeToken = (Long)record.syncTokens.get("bookmark_remote_change_token");
        bookmarkRemoteMaxId = (Long)record.syncTokens.get("bookmark_remote_max_id");
        bookmarkLocalMaxId = (Long)record.syncTokens.get("bookmark_local_max_id");
        openedTabRemoteChangeToken = (Long)record.syncTokens.get("opened_tab_remote_change_token");
        openedTabRemoteMaxId = (Long)record.syncTokens.get("opened_tab_remote_max_id");
        openedTabLocalMaxId =  (Long)record.syncTokens.get("opened_tab_local_max_id");

        this.deviceInfo = record.deviceInfo;


        // proType is decrypted with DES, using the UTF-8 bytes of currentUserId as the key, the
        // same uuid that the writing paths pass as key to HandoffStates.encrypt.
        String plan1 = record.proType;
        String key = currentUserId;
        String plain = "none";
        try {
            // DESKeySpec uses the first 8 key bytes and throws if there are fewer, so an id
            // shorter than 8 bytes, such as an empty one, never decrypts. That failure, a null or
            // non-Base64 proType, or a padding error all land in the catch and leave plain as
            // "none".
            DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = factory.generateSecret(spec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(plan1);
            plain = new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
        }
        // Matching ignores case, so "None" or "NONE" yield the shared NONE, while anything else,
        // such as "pro", yields new HandoffStates("pro").
        plan = ("none").equals(plain.toLowerCase()) ? HandoffStates.NONE : new HandoffStates(plain);

        this.userType = record.userType;
        this.headImage = record.headImage;
    }

    /** Same as getInstance. */
    public static UserSession current() {
        return getInstance();
    }

    /**
     * Synchronized so that two first callers cannot both build a session; the first call reads the
     * user database.
     */
    public static synchronized UserSession getInstance() {
        if (UserSession.instance == null) {
            UserSession.instance = new UserSession();
        }
        return UserSession.instance;
    }
    /**
     * False for both a null and an empty id.
     */
    public boolean isLoggedIn() {
        return this.currentUserId != null && !(this.currentUserId).isEmpty();
    }

    /**
     * The row is marked inactive before the id is cleared, because the UPDATE matches on that
     * uuid; clearing it first would match no row.
     */
    public void logout() {
        Database database = DatabaseProvider.userDb();
        new UserDao(database);
        Object[] args = new Object[]{0, android.support.v4.media.c_2.h(), this.currentUserId};
        database.execute("UPDATE users SET active=?,update_time=? WHERE uuid=?", args);

        this.currentUserId = "";
        this.userId = "";
        database.close();

        // Posted after the id is cleared and the database closed, so listeners see the logged-out
        // state.
        EventBus.postDelayed(Event.UserDidLogout.INSTANCE, 0L);
    }

    /**
     * Applies a partial profile map to the current user only: an empty map or one for a different
     * uuid does nothing. Each present, non-null key overwrites its field and absent keys keep the
     * session value. A non-empty map must carry uuid, since equals is called on it directly.
     */
    public void updateProfile(Map map) {
        if (map.isEmpty() || !(map.get("uuid").equals(this.currentUserId))) {
            return;
        }

        if (map.get("nick") != null) {
            this.nick = (String)map.get("nick");
        }
        if (map.get("mail") != null) {
            this.mail = (String)map.get("mail");
        }
        // pro_type arrives here as plain text, unlike the encrypted proType that applyUserRecord
        // decrypts.
        if (map.get("pro_type") != null) {
            String plain = (String)map.get("pro_type");
            this.plan = ("none").equals(plain.toLowerCase()) ? HandoffStates.NONE :  new HandoffStates(plain);
        }
        if (map.get("head_image") != null) {
            this.headImage = (String)map.get("head_image");
        }

        if (map.get("us_remote_change_token") != null) {
            this.usRemoteChangeToken = (Long)map.get("us_remote_change_token");
        }
        if (map.get("us_remote_max_id") != null) {
            this.usRemoteMaxId = (Long)map.get("us_remote_max_id");
        }
        if (map.get("us_local_max_id") != null) {
            this.usLocalMaxId = (Long)map.get("us_local_max_id");
        }
        if (map.get("filter_remote_change_token") != null) {
            this.filterRemoteChangeToken = (Long)map.get("filter_remote_change_token");
        }
        if (map.get("filter_remote_max_id") != null) {
            this.filterRemoteMaxId = (Long)map.get("filter_remote_max_id");
        }
        if (map.get("filter_local_max_id") != null) {
            this.filterLocalMaxId = (Long)map.get("filter_local_max_id");
        }
        if (map.get("trusted_site_remote_change_token") != null) {
            this.trustedSiteRemoteChangeToken = (Long)map.get("trusted_site_remote_change_token");
        }
        if (map.get("trusted_site_remote_max_id") != null) {
            this.trustedSiteRemoteMaxId = (Long)map.get("trusted_site_remote_max_id");
        }
        if (map.get("trusted_site_local_max_id") != null) {
            this.trustedSiteLocalMaxId = (Long)map.get("trusted_site_local_max_id");
        }
        if (map.get("rule_tag_remote_change_token") != null) {
            this.ruleTagRemoteChangeToken = (Long)map.get("rule_tag_remote_change_token");
        }
        if (map.get("rule_tag_remote_max_id") != null) {
            this.ruleTagRemoteMaxId = (Long)map.get("rule_tag_remote_max_id");
        }
        if (map.get("rule_tag_local_max_id") != null) {
            this.ruleTagLocalMaxId = (Long)map.get("rule_tag_local_max_id");
        }
        if (map.get("app_remote_change_token") != null) {
            this.appRemoteChangeToken = (Long)map.get("app_remote_change_token");
        }
        if (map.get("app_remote_max_id") != null) {
            this.appRemoteMaxId = (Long)map.get("app_remote_max_id");
        }
        if (map.get("app_local_max_id") != null) {
            this.appLocalMaxId = (Long)map.get("app_local_max_id");
        }
        if (map.get("bookmark_remote_change_token") != null) {
            this.bookmarkRemoteChangeToken = (Long)map.get("bookmark_remote_change_token");
        }
        if (map.get("bookmark_remote_max_id") != null) {
            this.bookmarkRemoteMaxId = (Long) map.get("bookmark_remote_max_id");
        }
        if (map.get("bookmark_local_max_id") != null) {
            this.bookmarkLocalMaxId = (Long)map.get("bookmark_local_max_id");
        }
        if (map.get("opened_tab_remote_change_token") != null) {
            this.openedTabRemoteChangeToken = (Long)map.get("opened_tab_remote_change_token");
        }
        if (map.get("opened_tab_remote_max_id") != null) {
            this.openedTabRemoteMaxId = (Long)map.get("opened_tab_remote_max_id");
        }
        if (map.get("opened_tab_local_max_id") != null) {
            this.openedTabLocalMaxId = (Long)map.get("opened_tab_local_max_id");
        }
        // The record is rebuilt from the session rather than from the map, so the written row
        // carries every field, userType included, with active forced to true.
        UserRecord record = new UserRecord();
        record.uuid = this.currentUserId;
        record.nick = this.nick;
        record.mail = this.mail;
        record.headImage = this.headImage;
        record.deviceInfo = this.deviceInfo;
        record.active = true;

        record.syncTokens.put("us_remote_change_token", this.usRemoteChangeToken);
        record.syncTokens.put("us_remote_max_id", this.usRemoteMaxId);
        record.syncTokens.put("us_local_max_id", this.usLocalMaxId);
        record.syncTokens.put("filter_remote_change_token", this.filterRemoteChangeToken);
        record.syncTokens.put("filter_remote_max_id", this.filterRemoteMaxId);
        record.syncTokens.put("filter_local_max_id", this.filterLocalMaxId);
        record.syncTokens.put("trusted_site_remote_change_token", this.trustedSiteRemoteChangeToken);
        record.syncTokens.put("trusted_site_remote_max_id", this.trustedSiteRemoteMaxId);
        record.syncTokens.put("trusted_site_local_max_id", this.trustedSiteLocalMaxId);
        record.syncTokens.put("rule_tag_remote_change_token", this.ruleTagRemoteChangeToken);
        record.syncTokens.put("rule_tag_remote_max_id", this.ruleTagRemoteMaxId);
        record.syncTokens.put("rule_tag_local_max_id", this.ruleTagLocalMaxId);
        record.syncTokens.put("app_remote_change_token", this.appRemoteChangeToken);
        record.syncTokens.put("app_remote_max_id", this.appRemoteMaxId);
        record.syncTokens.put("app_local_max_id", this.appLocalMaxId);
        record.syncTokens.put("bookmark_remote_change_token", this.bookmarkRemoteChangeToken);
        record.syncTokens.put("bookmark_remote_max_id", this.bookmarkRemoteMaxId);
        record.syncTokens.put("bookmark_local_max_id", this.bookmarkLocalMaxId);
        record.syncTokens.put("opened_tab_remote_change_token", this.openedTabRemoteChangeToken);
        record.syncTokens.put("opened_tab_remote_max_id", this.openedTabRemoteMaxId);
        record.syncTokens.put("opened_tab_local_max_id", this.openedTabLocalMaxId);

        // The plan value is encrypted with the uuid as key, so applyUserRecord can decrypt it with
        // the same id.
        record.proType = HandoffStates.encrypt(this.plan.value, record.uuid);
        record.userType = this.userType;

        Database database = DatabaseProvider.userDb();
        UserDao userRecordDao = new UserDao(database);
        userRecordDao.updateUser(record);
        database.close();
    }

    /**
     * Sets the field, writes head_image and update_time straight to the current user's row, then
     * posts UserInfoChanged.
     */
    public void updateHeadImage(String newHeadImage) {
        this.headImage = newHeadImage;
        Database database = DatabaseProvider.userDb();
        new UserDao(database);
        Object[] args = new Object[]{newHeadImage, android.support.v4.media.c_2.h(), this.currentUserId};
        database.execute("UPDATE users SET head_image = ?, update_time = ? WHERE uuid = ?", args);
        database.close();
        EventBus.postDelayed(Event.UserInfoChanged.INSTANCE,0L);

    }
    public boolean isGuest() {
        // currentUserId must be non-null here; the comparison ignores case against the id that
        // loginAsGuest uses.
        return this.currentUserId.equalsIgnoreCase("guest.stay");
    }
    public void loginAsGuest() {
        // main_user_id and user_id are the same value, so the syncUser pass leaves accountSwitched
        // false, and pro_type "none" maps back to NONE.
        Map data = BundleUtil.build(
                "main_user_id", "guest.stay",
                "user_id", "guest.stay",
                "nick", "Guest",
                "type", "",
                "pro_type", "none"
            );
        this.syncUser(data);
    }

    /**
     * Makes the user described by params the single active user, inserting a row when none matches
     * main_user_id and updating it otherwise, then reloads the session from that record under
     * lock.
     */
    public void syncUser(Map params) {
        Database database = DatabaseProvider.userDb();
        UserDao userRecordDao = new UserDao(database);
        // Every active row is cleared first so that the row written below is the only one with
        // active = 1, which the constructor relies on.
        database.execute("UPDATE users SET active=0 WHERE active = 1", new Object[0]);
        ArrayList rows = database.query("SELECT * FROM users WHERE uuid = ?", new Object[]{(String) params.get("main_user_id")});
        UserRecord existingUser;
        if (rows.size() > 0) {
            existingUser = UserDao.fromMap((Map) rows.get(0));
        } else {
            existingUser = null;
        }
        // Device details are gathered fresh on each sync and replace any stored deviceInfo, on
        // both new and existing rows.
        HashMap deviceInfo = new HashMap();

        deviceInfo.put("device_id", ExtensionRequest.getDeviceInfo().deviceId);
        deviceInfo.put("region", ExtensionRequest.getDeviceInfo().region);
        deviceInfo.put("device_type", ExtensionRequest.getDeviceInfo().deviceType);
        deviceInfo.put("device_name", ExtensionRequest.getDeviceInfo().deviceName);
        deviceInfo.put("os_version", ExtensionRequest.getDeviceInfo().osVersion);
        deviceInfo.put("app_version", ExtensionRequest.getDeviceInfo().appVersion);
        String id = (String) params.get("user_id");
        String headImage = ViewUtils.asString(params.get("head_image"));


        // Add a timestamp parameter to a non-blank head image URL that lacks one
        for (int i = 0; i < headImage.length(); ) {
            int cp = headImage.codePointAt(i);
            if (!Character.isWhitespace(cp)) {
                // A URL that already contains __ts anywhere keeps its old stamp, so repeated syncs
                // don't stack parameters; a blank or empty string is never stamped.
                if (!headImage.contains("__ts")) {
                    headImage = ViewUtils.appendParam(headImage, "__ts=" + System.currentTimeMillis());
                }
                break;
            }
            i += Character.charCount(cp);
        }

        UserRecord record;
        if (existingUser == null) {
            record = new UserRecord();
            boolean hasNonWhitespace2 = false;
            String mainUserId = (String) params.get("main_user_id");
            record.uuid = mainUserId;
            if (mainUserId != null) {
                for (int i = 0; i < mainUserId.length(); ) {
                    int cp = mainUserId.codePointAt(i);
                    if (!Character.isWhitespace(cp)) {
                        hasNonWhitespace2 = true;
                        break;
                    }
                    i += Character.charCount(cp);
                }
            }
            // uuid falls back to user_id when main_user_id is null, empty or only whitespace; for
            // example main_user_id " " with user_id "u1" stores uuid "u1".
            if (!hasNonWhitespace2) {
                record.uuid = id;
            }

            record.nick = ((String) params.get("nick"));
            record.mail = (ViewUtils.asString(params.get("mail")));
            record.active = true;
            record.userType = ((String) params.get("type"));

            String key = record.uuid;
            String plain = ((String) params.get("pro_type"));
            // The key is the final uuid, matching the key applyUserRecord derives from
            // currentUserId.
            String encrypt = HandoffStates.encrypt(plain, key);
            record.proType = (encrypt);
            record.deviceInfo = (deviceInfo);
            record.headImage = (headImage);

            userRecordDao.insertUser(record);
        } else {
            // For an existing row only nick, active, proType, deviceInfo and headImage change;
            // mail, userType and the sync tokens keep their stored values.
            record = existingUser;
            record.nick=((String) params.get("nick"));
            record.active = true;

            String key2 = record.uuid;
            String plain2 = ((String) params.get("pro_type"));
            String encrypt2 = HandoffStates.encrypt(plain2, key2);
            record.proType = (encrypt2);
            record.deviceInfo =(deviceInfo);
            record.headImage = (headImage);
            userRecordDao.updateUser(record);
        }

        synchronized (this.lock) {
            // main_user_id "m1" with user_id "u2" gives true; when both ids are equal, as in the
            // guest login, it gives false.
            this.accountSwitched = !record.uuid.equals(id);
            this.applyUserRecord(record);
        }
        // Closed only after the record is applied, so the insert or update has finished before the
        // handle goes.
        database.close();
    }


}
