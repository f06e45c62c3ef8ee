/*
 * Zero-argument Kotlin function whose invoke reads a static of the detail screen and returns Unit,
 * changing no state shown here.
 */
package app.script.ui;

import com.zennodor.stay.ui.module.script.ScriptDetailActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DetailCallback implements Function0 {

    public DetailCallback() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = ScriptDetailActivity.DEFAULT_VALUE;
        return Unit.INSTANCE;
    }
}
