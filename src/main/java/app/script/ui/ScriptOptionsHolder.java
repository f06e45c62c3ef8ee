/*
 * Segment selection callback for a script's inject-into setting, mapping the chosen index onto its
 * array of option values.
 */
package app.script.ui;

import com.zennodor.stay.ui.module.script.ScriptDetailActivity;

import app.adapter.SelectCallback;

public final class ScriptOptionsHolder implements SelectCallback {
    public final ScriptDetailActivity activity;
    public final String[] options;

    public ScriptOptionsHolder(ScriptDetailActivity scriptDetailActivity, String[] strArr) {
        this.activity = scriptDetailActivity;
        this.options = strArr;
    }

    // The picked inject-into mode becomes the script's inject-into override, saved and synced.
    @Override
    public final void onSegmentItemSelected(int index) {
        app.userscript.UserScript script = this.activity.script;
        // Ignores a missing script and any index outside the array, for example -1 or
        // options.length.
        if (script == null || index < 0 || index >= this.options.length) {
            return;
        }
        script.overrideInjectInto = this.options[index];
        script.applyLocalAction("update");
        script.pushChangeToSync("update");
    }
}
