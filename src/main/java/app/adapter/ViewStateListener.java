/*
 * Callback interface through which a listener is asked to refresh or reset.
 */
package app.adapter;

public interface ViewStateListener {
    void refresh();

    void reset();
}
