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
}
