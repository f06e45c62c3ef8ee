// Stand-in for Bugsnag Performance's SpanTracker entry (not served): a weak reference to a token, kept in a
// hash-bucket chain with its key, its span and the time it should end (-1 until set).
package spans;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Objects;

public class HeldEntry extends WeakReference<Object> {
    public final int hash;
    public final Enum key;
    public final Span span;
    public HeldEntry next;
    public long endTime = -1L;

    public HeldEntry(Object token, ReferenceQueue queue, int hash, Enum key, Span span) {
        super(token, queue);
        this.hash = hash;
        this.key = key;
        this.span = span;
    }

    /** The entry of this chain (this one or a later one) holding token and key, or null. */
    public HeldEntry find(Object token, Enum key) {
        for (HeldEntry entry = this; entry != null; entry = entry.next) {
            if (entry.get() == token && Objects.equals(entry.key, key)) {
                return entry;
            }
        }
        return null;
    }
}
