// Stand-in for Material's DropdownMenuEndIconDelegate (package-private in com.google.android.material.textfield):
// its dropdown view, setEndIconChecked (updateState) and dropdownPopupDirty (wasShowing).
package app.task;

import android.widget.AutoCompleteTextView;

public class PopupState {
    public AutoCompleteTextView popup;
    public boolean wasShowing;
    public boolean checked;

    public void updateState(boolean checked) {
        this.checked = checked;
    }
}
