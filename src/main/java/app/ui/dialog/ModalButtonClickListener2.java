/*
 * Handles clicks on the two rows of AppInfoFragment, choosing its behaviour from the action code
 * given at construction.
 */
package app.ui.dialog;

import android.view.View;

import app.browser.tab.PopupFragment;

public final class ModalButtonClickListener2 implements View.OnClickListener {

    public final int action;
    public final AppInfoFragment fragment;

    public ModalButtonClickListener2(AppInfoFragment fragment, int action) {

        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                // Action 0 runs onConfirm if it is set, then pops the app info page off the sheet
                // stack.
                final var fn = fragment.onConfirm;
                if (fn != null) {
                    fn.invoke();
                }
                fragment.getStack().pop();
                break;
            }

            default: {
                // Any other action pushes a new PopupFragment on top, which leaves the app info
                // page beneath it.
                final var dialog = new PopupFragment();
                fragment.getStack().push(dialog);
                break;
            }
        }
    }

}
