// Stand-in for the shrunk name of media3's TsPayloadReader.TrackIdGenerator (internal).
package o2;

public class E_2 {
    public final int firstTrackId;
    public final int trackIdIncrement;

    public E_2(int firstTrackId, int trackIdIncrement) {
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }
}
