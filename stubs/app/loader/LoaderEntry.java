// Stand-in for androidx.loader internals (BitmapCallbackTask kinds 6 and 10, not called by the app): a loader entry keyed by id.
package app.loader;

public class LoaderEntry {
    public int id;
}
