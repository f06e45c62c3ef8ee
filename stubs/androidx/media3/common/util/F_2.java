// Stand-in for the shrunk name of media3's SystemHandlerWrapper.SystemMessage: a = the message, a() = recycle.
package androidx.media3.common.util;

import android.os.Message;

public final class F_2 {
    public Message a;

    /** recycle(): forgets the message (it was sent already). */
    public void a() {
        this.a = null;
    }
}
