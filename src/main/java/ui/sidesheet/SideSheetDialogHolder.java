/*
 * Keeps a reference to one SideSheetDialog, fixed at construction.
 */
package ui.sidesheet;

import com.google.android.material.sidesheet.SideSheetDialog;

public final class SideSheetDialogHolder {

    public final SideSheetDialog dialog;

    public SideSheetDialogHolder(SideSheetDialog sideSheetDialog) {
        this.dialog = sideSheetDialog;
    }
}
