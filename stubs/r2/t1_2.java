// Stand-in for the shrunk name of media3's SessionCommand: a = commandCode (0 = custom), b = customAction,
// c = customExtras.
package r2;

import android.os.Bundle;

public class t1_2 {
    public final int a;
    public final String b;
    public final Bundle c;

    public t1_2(Bundle extras, String action) {
        this.a = 0;
        this.b = action;
        this.c = extras;
    }
}
