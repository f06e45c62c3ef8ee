// Stand-in for Material's DropdownMenuEndIconDelegate (package-private there): its text field and end icon view.
package app.task;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public View endIconView;
}
