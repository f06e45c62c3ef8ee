// Stand-in for the humanized name of media3's MediaSource.MediaPeriodId (no members are read here).
package source;

public class PeriodId {
    public Object periodUid;
}
