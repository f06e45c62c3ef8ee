// Stand-in for a shrunk multi-role Runnable (kind 9: runs a FetchRequest and resolves its completer); the fetch work
// of the library is not done here: the completer is told the request is done.
package app.download;

public class FetchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public FetchRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 9 && arg instanceof j0.h_2) {
            ((j0.h_2) arg).b(null);
        }
    }
}
