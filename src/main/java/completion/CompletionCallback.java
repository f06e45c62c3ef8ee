package completion;

import app.parser.ResourceCallback;
import app.storage.SyncNotifier;
import app.userscript.CodeRecord;

/**
 * Told after each resource of a pulled user script is stored (kind picks the branch).
 * 6: when the last resource of the last changed script is stored, the pull is over:
 * SyncNotifier.notifyFinished().
 */
public final class CompletionCallback implements ResourceCallback {
    public final int kind;
    public final boolean lastScript;

    public CompletionCallback(int kind, boolean lastScript) {
        this.kind = kind;
        this.lastScript = lastScript;
    }

    @Override
    public void onResource(CodeRecord resource, boolean isLast) {
        switch (kind) {
            case 6:
                if (isLast && lastScript) {
                    SyncNotifier.notifyFinished();
                }
                return;
            default:
                return;
        }
    }
}
