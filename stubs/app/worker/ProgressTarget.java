// Stand-in for the progress receiver that DeferredActionTask's default branch feeds (library internal).
package app.worker;

public interface ProgressTarget {
    void update(int value);
}
