/*
 * Runs a closing step for AppEditFragment, picked by action code. saveNewApp posts action 0 to the
 * root view once a new app without a pending icon is stored. Action 0 and any value other than 1
 * pop the page when initialName is set, and otherwise dismiss the stack. Action 1 ends the save
 * button's loading state and shows the invalid-URL toast.
 */
package app.ui.dialog;

import app.sheet.PageStackController;
import app.web.ViewUtils;
import com.zennodor.stay.R;

public final class AppEditFinishRunnable implements Runnable {
    public final int action;
    public final AppEditFragment fragment;

    public AppEditFinishRunnable(AppEditFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final AppEditFragment appSheet = this.fragment;
        switch (this.action) {
            case 0: {
                String str = appSheet.initialName;
                PageStackController controller = appSheet.getStack();
                if (str != null) {
                    controller.pop(null);
                } else {
                    controller.dismiss();
                }
                break;
            }
            // This case stops the loading state started by the save path, so the button can be
            // pressed again.
            case 1:
                appSheet.getBinding().saveButton.hideLoading();
                ViewUtils.showToast(R.string.apps_error_url_invalid);
                break;
            default: {
                String str = appSheet.initialName;
                PageStackController controller = appSheet.getStack();
                if (str != null) {
                    controller.pop(null);
                } else {
                    controller.dismiss();
                }
                break;
            }
        }
    }
}
