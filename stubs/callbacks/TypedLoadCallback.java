// Stand-in for a media3 DASH Loader.Callback merged by kind (1 = the UTC-timing load of DashMediaSource, whose
// owner is the target); the result is handed back when the loader reports it.
package callbacks;

public final class TypedLoadCallback {
    public final int kind;
    public final Object target;

    public TypedLoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
