// Stand-in for a shrunk one-value holder (like kotlin Ref.ObjectRef) used by library code in BitmapCallbackTask.
package app.holder;

public class Holder {
    public Object value;
}
