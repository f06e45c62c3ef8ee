// Stand-in for the shrunk name of androidx.media3.common.TrackGroup (a = length), as the pasted media3 track-selection
// roles of RuleTagAdapter/PortMessageTask/OaidCallback name it: hands on to the real TrackGroup it wraps.
package g1;

import androidx.media3.common.TrackGroup;

public final class h0_2 {
    public final TrackGroup group;
    /** TrackGroup.length */
    public final int a;
    /** The group's formats (TrackGroup.getFormat(i)) */
    public final p_2[] d;

    public h0_2(TrackGroup group) {
        this.group = group;
        this.a = group.length;
        this.d = new p_2[group.length];
        for (int i = 0; i < group.length; i++) {
            this.d[i] = new p_2(group.getFormat(i));
        }
    }
}
