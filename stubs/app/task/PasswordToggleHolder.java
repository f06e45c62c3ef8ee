// Stand-in for Material's PasswordToggleEndIconDelegate (package-private in com.google.android.material.textfield):
// the members the merged click listener uses (the password edit text, and refreshIconState).
package app.task;

import android.widget.EditText;

public class PasswordToggleHolder {
    /** The TextInputLayout's password edit text. */
    public EditText passwordView;

    /** EndIconDelegate.refreshIconState: nothing to redraw in the stand-in. */
    public void refreshState() {
    }
}
