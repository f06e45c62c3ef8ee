// Stand-in for media3-session's SessionResult as a session sends it: the result code, b() = toBundle().
package app.task3;

import android.os.Bundle;

public class SessionResult {
    public final int resultCode;

    public SessionResult(int resultCode) {
        this.resultCode = resultCode;
    }

    /** toBundle() */
    public Bundle b() {
        Bundle bundle = new Bundle();
        bundle.putInt(Integer.toString(0, 36), resultCode);
        return bundle;
    }
}
