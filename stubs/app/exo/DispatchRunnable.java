// Stand-in for a shrunk multi-role CameraX Runnable (kind 24: completes the fetch's completer with no data).
package app.exo;

public final class DispatchRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object argument;

    public DispatchRunnable(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (argument instanceof j0.h_2) {
            ((j0.h_2) argument).b(null);
        }
    }
}
