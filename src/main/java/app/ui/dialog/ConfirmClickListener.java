/*
 * Handles clicks on ConfirmDialogPage buttons. Action 0 runs the page's optional callback and then
 * dismisses the page stack; any other action only dismisses it.
 */
package app.ui.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmDialogPage fragment;

    public ConfirmClickListener(ConfirmDialogPage fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The callback is read at click time, so a null one simply skips straight to
                // dismissal.
                final var fn = fragment.callback;
                if (fn != null) {
                    fn.invoke();
                }
                fragment.getStack().dismiss(null);
                break;
            }

            default:
                fragment.getStack().dismiss(null);
                break;

        }

    }

}
