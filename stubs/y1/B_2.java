// Stand-in for the shrunk name of media3's MediaSource.MediaPeriodId: a = the period uid.
package y1;

public class B_2 {
    public final Object a;

    public B_2(Object periodUid) {
        this.a = periodUid;
    }
}
