// Stand-in for a shrunk media3 lambda posted after the audio session id changed (app.webview2.TaskRunnable kind 1):
// it holds the state, the new id and a kind; the listener notification it stood for has no public counterpart.
package androidx.media3.common.util;

public final class b_2 implements Runnable {
    public final Object state;
    public final int value;
    public final int kind;

    public b_2(Object state, int value, int kind) {
        this.state = state;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
