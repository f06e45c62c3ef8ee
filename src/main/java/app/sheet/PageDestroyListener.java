/*
 * Callback a page fires from onDestroy, before its superclass teardown.
 */
package app.sheet;

public interface PageDestroyListener {
    void onDestroyed();
}
