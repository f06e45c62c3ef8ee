// Stand-in for the shrunk name of camera-core's GLUtils checks: d = checkInitializedOrThrow, c = checkGlThreadOrThrow.
package P;

import java.util.concurrent.atomic.AtomicBoolean;

public final class i {
    private i() {
    }

    /** checkInitializedOrThrow(initialized, shouldBeInitialized) */
    public static void d(AtomicBoolean initialized, boolean shouldBeInitialized) {
        if (initialized.get() != shouldBeInitialized) {
            throw new IllegalStateException(shouldBeInitialized ? "OpenGlRenderer is not initialized"
                    : "OpenGlRenderer is already initialized");
        }
    }

    /** checkGlThreadOrThrow(thread) */
    public static void c(Thread thread) {
        if (thread != null && thread != Thread.currentThread()) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}
