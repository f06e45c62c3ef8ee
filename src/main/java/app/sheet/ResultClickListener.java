/*
 * Button listener for PermissionSheetPage: value 0 reports true to resultCallback and any other
 * value reports false. Either way, the page's stack is popped afterward.
 */
package app.sheet;

import android.view.View;

public final class ResultClickListener
        implements View.OnClickListener {

    public final int value;
    public final PermissionSheetPage sheet;

    public ResultClickListener(PermissionSheetPage sheet, int value) {
        this.value = value;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View button) {

        if (this.value == 0) {
            Boolean result = true;
            PermissionSheetPage sheet = this.sheet;
            sheet.resultCallback.onReceiveValue(result);
            // Requires the page to still resolve a stack; getStack returns null once its weak
            // reference is empty.
            sheet.getStack().pop(null);
            return;
        } else {
            Boolean cancel = false;
            PermissionSheetPage sheet = this.sheet;
            sheet.resultCallback.onReceiveValue(cancel);
            sheet.getStack().pop(null);
            return;
        }
    }
}
