package app.script.ui;

import com.zennodor.stay.ui.module.script.ScriptDetailActivity;

import F7.Unit;

import S7.Function0;

public final class DetailCallback implements Function0 {

    public DetailCallback() {
    }

    @Override // S7.Function0
    public final Object invoke() {
        int i = ScriptDetailActivity.DEFAULT_VALUE;
        return Unit.INSTANCE;
    }
}
