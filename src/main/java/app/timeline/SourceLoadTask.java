/*
 * When run, calls reload on the owner for type 0, or refresh(false) for any other type.
 */
package app.timeline;

import java.io.IOException;

public final class SourceLoadTask implements Runnable {
    public final int type;

    public SourceLoadTask(DebugConfig debugConfig, int i){
        this.type = i;
        this.owner = debugConfig;
    }

    public final DebugConfig owner;

    @Override
    public final void run() {
        int i = this.type;
        DebugConfig debugConfig = owner;
        // The type selects which task of the owner runs.
        switch (i) {
            case 0:
                debugConfig.reload();
                return;
            default:
                try {
                    debugConfig.refresh(false);
                } catch (Exception e) {
                    // An exception from refresh is wrapped in an IOException and stored in
                    // pendingError instead of escaping run.
                    debugConfig.pendingError = new IOException(e);
                }
        }
    }
}
