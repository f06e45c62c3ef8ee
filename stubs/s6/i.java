// Stand-in for the shrunk name of Material's DropdownMenuEndIconDelegate (TextInputLayout's dropdown end icon), which
// FocusChangeListener's default kind drives: l = editTextHasFocus, m = dropdownPopupDirty, q() = refreshIconState,
// t(checked) = setEndIconChecked. The real delegate is internal to Material; the stand-in keeps the state only.
package s6;

public class i {
    public boolean l;
    public boolean m;
    public boolean checked;

    public void q() {
    }

    public void t(boolean checked) {
        this.checked = checked;
    }
}
