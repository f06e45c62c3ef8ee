package callback;

import app.parser.ResourceCallback;
import app.userscript.CodeRecord;

/**
 * Resource callbacks of the user-script sync pull (kind picks the branch).
 * 25: nothing to report per resource; the pull reports progress per script.
 */
public final class TaskCallback implements ResourceCallback {
    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResource(CodeRecord resource, boolean isLast) {
        switch (kind) {
            case 25:
            default:
                return;
        }
    }
}
