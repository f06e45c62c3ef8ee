/*
 * A job run on the main thread, chosen by kind. Kind 9 saves the code the script editor sends
 * back (ScriptEditJsBridge.sendCode): a new script is inserted, an edited one keeps its uuid,
 * record id and the user's settings and gets the new code; then the list reloads and the editor
 * closes. Code without a valid metadata block is not saved and the editor stays open.
 */
package app.task;

import android.app.Activity;

import app.parser.ScriptParser;
import app.userscript.UserScript;
import app.web.EventBus;

import com.zennodor.stay.ui.module.script.ScriptEditActivity;
import com.zennodor.stay.util.Event;

public final class UiRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object argument;

    public UiRunnable(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                ScriptEditActivity activity = (ScriptEditActivity) owner;
                String code = (String) argument;
                UserScript old = activity.script;
                UserScript parsed = new ScriptParser(code, old == null ? "" : old.recordId).parse(old == null ? "" : old.downloadUrl);
                if (parsed == null) {
                    return;
                }
                if (old == null) {
                    parsed.applyLocalAction("insert");
                    parsed.pushChangeToSync("insert");
                    activity.script = parsed;
                } else {
                    // Keep what the user set on the script; take the metadata and code from the edit.
                    parsed.uuid = old.uuid;
                    parsed.recordId = old.recordId;
                    parsed.userId = old.userId;
                    parsed.active = old.active;
                    parsed.autoUpdate = old.autoUpdate;
                    parsed.sortIndex = old.sortIndex;
                    parsed.createdAt = old.createdAt;
                    parsed.blackList = old.blackList;
                    parsed.whiteList = old.whiteList;
                    parsed.disabledWebsites = old.disabledWebsites;
                    parsed.overrideRunAt = old.overrideRunAt;
                    parsed.overrideNoFrames = old.overrideNoFrames;
                    parsed.overrideUpdateUrl = old.overrideUpdateUrl;
                    parsed.overrideInjectInto = old.overrideInjectInto;
                    parsed.applyLocalAction("update");
                    parsed.pushChangeToSync("update");
                    activity.script = parsed;
                }
                EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
                ((Activity) activity).finish();
                return;
            }
            default:
                return;
        }
    }
}
