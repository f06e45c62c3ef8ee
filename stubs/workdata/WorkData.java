// Stand-in for the log tag of androidx.work.Data (Data.Builder.putAll's array boxing reads it; private in
// the real class).
package workdata;

public final class WorkData {
    public static final String logTag = "WM-Data";

    private WorkData() {
    }
}
