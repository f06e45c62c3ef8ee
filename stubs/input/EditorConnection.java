// Stand-in for android.view.inputmethod.InputConnection as emoji2's surrounding-text delete uses it: hands on to it.
package input;

import android.view.inputmethod.InputConnection;

public final class EditorConnection {
    public final InputConnection connection;

    public EditorConnection(InputConnection connection) {
        this.connection = connection;
    }

    public boolean beginBatchEdit() {
        return connection.beginBatchEdit();
    }

    public boolean endBatchEdit() {
        return connection.endBatchEdit();
    }
}
