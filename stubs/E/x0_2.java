// Stand-in for media3 session's SequencedFutureManager (shrunk): hands out the next sequence number (k).
package E;

public class x0_2 {
    public int nextSequenceNumber;

    /** obtainNextSequenceNumber */
    public synchronized int k() {
        return nextSequenceNumber++;
    }
}
