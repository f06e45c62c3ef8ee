/*
 * Carries a released flag that ensureNotReleased checks, throwing IllegalStateException once the
 * flag is set; volatile makes the flag visible across threads.
 */
package app.task2;

public final class ReleasableHandle {
    public volatile boolean released;

    public final void ensureNotReleased() {
        if (released)
            throw new IllegalStateException("Already released");
    }
}
