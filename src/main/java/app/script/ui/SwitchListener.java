/*
 * Handles the detail screen's three switches by kind: 0 sets the script's active flag, 1 its
 * auto-update flag, and any other kind its no-frames override as 1 or 0. Each acts only when the
 * new value differs from the stored one, then saves it and posts a reload event.
 */
package app.script.ui;

import android.widget.CompoundButton;

import com.zennodor.stay.ui.module.script.ScriptDetailActivity;
import com.zennodor.stay.util.Event;

import java.util.concurrent.ConcurrentHashMap;

import app.userscript.UserScript;
import app.userscript.UserScriptDao;

import app.web.EventBus;

import db.Database;

import app.storage.DatabaseProvider;

public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ScriptDetailActivity activity;

    public SwitchListener(ScriptDetailActivity scriptDetailActivity, int i) {
        this.kind = i;
        this.activity = scriptDetailActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z8) {

        switch (this.kind) {
            case 0:
                UserScript userScript = this.activity.script;
                // Skipping an unchanged value keeps a programmatic setChecked with the same state
                // from saving and posting again.
                if (userScript != null && userScript.active != z8) {
                    userScript.active = z8;
                    // The active flag goes straight to the database through the DAO on a fresh
                    // connection closed right after; unlike the other two kinds it is not saved
                    // through applyLocalAction or pushed to sync.
                    Database database = DatabaseProvider.userScriptDb();
                    new UserScriptDao(database).setActive(userScript.userId, userScript.uuid, z8);
                    database.close();
                    ConcurrentHashMap concurrentHashMap = EventBus.flows;
                    EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
                    break;
                }
                break;
            case 1:
                UserScript userScript2 = this.activity.script;
                if (userScript2 != null && userScript2.autoUpdate != z8) {
                    userScript2.autoUpdate = z8;
                    userScript2.applyLocalAction("update");
                    userScript2.pushChangeToSync("update");
                    ConcurrentHashMap concurrentHashMap2 = EventBus.flows;
                    EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
                    break;
                }
                break;
            default:
                UserScript userScript3 = this.activity.script;
                if (userScript3 != null) {
                    Integer num = userScript3.overrideNoFrames;
                    // A null override counts as a change, as does -1 left by a reset; for example,
                    // -1 with the switch turned on stores 1.
                    if (num == null || num.intValue() != (z8 ? 1 : 0)) {
                        userScript3.overrideNoFrames = Integer.valueOf(z8 ? 1 : 0);
                        userScript3.applyLocalAction("update");
                        userScript3.pushChangeToSync("update");
                        ConcurrentHashMap concurrentHashMap3 = EventBus.flows;
                        EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
                        break;
                    }
                }
                break;
        }
    }
}
