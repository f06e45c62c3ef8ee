// Stand-in for Material's ClearTextEndIconDelegate (package-private in com.google.android.material.textfield):
// the members the merged click listener uses (the edit text it clears, and refreshIconState).
package app.task;

import android.widget.EditText;

public class TaskSearchHolder {
    /** The TextInputLayout's edit text. */
    public EditText searchInput;

    /** EndIconDelegate.refreshIconState: nothing to redraw in the stand-in. */
    public void refreshState() {
    }
}
