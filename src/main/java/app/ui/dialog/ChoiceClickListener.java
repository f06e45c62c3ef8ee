/*
 * Reports a choice from ChoicePage: tag 0 passes 0 and any other tag passes 1 to the page's
 * optional callback, and both then close the page's stack.
 */
package app.ui.dialog;

import kotlin.jvm.functions.Function1;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {
    public final ChoicePage stack;
    public final int type;

    public ChoiceClickListener(ChoicePage choicePage, int i) {
        this.type = i;
        this.stack = choicePage;
    }

    @Override
    public final void onClick(View view) {
        ChoicePage choicePage = this.stack;
        switch (this.type) {
            case 0:
                Function1 function1 = choicePage.choiceCallback;
                // The callback is null when the page was built with the no-arg constructor; the
                // page still closes.
                if (function1 != null) {
                    function1.invoke(0);
                }
                choicePage.getStack().close();
                return;
            default:
                Function1 function12 = choicePage.choiceCallback;
                if (function12 != null) {
                    function12.invoke(1);
                }
                choicePage.getStack().close();
                return;
        }
    }
}
