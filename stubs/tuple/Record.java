// Stand-in for the shrunk MediaMetricsListener.PendingFormatUpdate: session id, selection reason and the format.
package tuple;

public class Record {
    public final Object key;
    public final int intValue;
    public final Object value;

    /** The third argument is the shrinker's default-argument mask; it is not kept. */
    public Record(Object key, int intValue, int mask, Object value) {
        this.key = key;
        this.intValue = intValue;
        this.value = value;
    }
}
