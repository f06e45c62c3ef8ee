/*
 * Resets a script's per-user overrides from its detail screen. It first sets the screen's controls
 * from the script's own values, then turns auto-update on, clears the run-at, no-frames and
 * inject-into overrides, writes those cleared overrides to the database, saves and syncs the
 * script, and posts a reload event. A click with no script loaded does nothing.
 */
package app.script.ui;

import android.view.View;

import com.zennodor.stay.ui.module.script.ScriptDetailActivity;
import com.zennodor.stay.util.Event;

import java.util.concurrent.ConcurrentHashMap;

import app.databinding.ScriptDetailBinding;

import matching.MatchFunction;

import app.util.PathUtils;

import app.userscript.UserScript;

import app.web.EventBus;

import arrays.ArrayUtils;
import app.storage.DatabaseProvider;
import db.Database;

public final class ResetScriptListener implements View.OnClickListener {
    public final ScriptDetailActivity activity;
    /**
     * Candidate inject-into values; the selector shows the index of the script's injectInto within
     * this array.
     */
    public final String[] injectOptions;
    public final UserScript script;

    public ResetScriptListener(ScriptDetailActivity scriptDetailActivity, String[] strArr, UserScript userScript) {
        this.activity = scriptDetailActivity;
        this.injectOptions = strArr;
        this.script = userScript;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScriptDetailActivity scriptDetailActivity = this.activity;
        UserScript userScript = scriptDetailActivity.script;
        if (userScript != null) {
            ((ScriptDetailBinding) scriptDetailActivity.getBinding()).switchAutoUpdate.setChecked(true);
            ((ScriptDetailBinding) scriptDetailActivity.getBinding()).switchEnabled.setChecked(userScript.noFrames);
            ((ScriptDetailBinding) scriptDetailActivity.getBinding()).tvRunAt.setText(PathUtils.concat("document-", userScript.runAt));
            ((ScriptDetailBinding) scriptDetailActivity.getBinding()).injectIntoSelector.setSelectedIndex(ArrayUtils.indexOf(this.injectOptions, this.script.injectInto, new MatchFunction(19)));
            userScript.autoUpdate = true;
            userScript.overrideRunAt = "";
            // -1 differs from both 0 and 1, so the next no-frames toggle always counts as a change
            // and is saved.
            userScript.overrideNoFrames = -1;
            userScript.overrideInjectInto = "";
            // The update keeps stored overrides where the script's are blank: clear the stored ones first.
            Database database = DatabaseProvider.userScriptDb();
            // Placeholders are bound in order: cleared run-at, -1, cleared inject-into, then the
            // user id and uuid that pick the row.
            database.execute("UPDATE userscripts SET override_run_at = ?, override_no_frames = ?, override_inject_into = ? WHERE user_id = ? AND uuid = ?", new Object[]{"", -1, "", userScript.userId, userScript.uuid});
            database.close();
            userScript.applyLocalAction("update");
            userScript.pushChangeToSync("update");
            ConcurrentHashMap concurrentHashMap = EventBus.flows;
            EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
        }
    }
}
