// The listener a code record's check box reports to (the record and its new checked state).
package app.userscript.ui;

import app.userscript.CodeRecord;

public interface CodeSelectionListener {
    void onSelectionChanged(CodeRecord codeRecord, boolean checked);
}
