/*
 * Dialog dismiss listener. It forwards the dismissal, together with the launcher, page listener
 * and sheet page captured at construction, to the static DialogLauncher.onDialogDismissed.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import app.sheet.BindingSheetPage;
import app.sheet.PageEventListener;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final DialogLauncher owner;
    public final PageEventListener holder;
    public final BindingSheetPage fragment;

    public DismissListener(DialogLauncher owner, PageEventListener holder, BindingSheetPage fragment) {
        this.owner = owner;
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override  // android.content.DialogInterface$OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        BindingSheetPage fragment = this.fragment;
        DialogLauncher.onDialogDismissed(owner, holder, fragment);
    }
}
