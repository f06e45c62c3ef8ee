// Stand-in for the shrunk name of media3's TsExtractor.PmtReader (internal): the program map reader of one
// program (owner = the TsExtractor, pid = the program's PID).
package androidx.media3.common.util;

public class k_2 {
    public final Object owner;
    public final int pid;

    public k_2(Object owner, int pid) {
        this.owner = owner;
        this.pid = pid;
    }

    /** The permission fragment of the permission-request role (app.capture.PopupDelegate kind 2) that shares this name. */
    public Object f;
}
