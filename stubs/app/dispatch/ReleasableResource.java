// Stand-in for a library resource released by BitmapCallbackTask default kind.
package app.dispatch;

public interface ReleasableResource {
    void release();
}
