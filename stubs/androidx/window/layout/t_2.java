// Stand-in for the shrunk name of androidx.window's per-activity layout listener wrapper (a = activity, b = consumer,
// c = last layout info).
package androidx.window.layout;

import android.app.Activity;

import androidx.core.util.Consumer;

public final class t_2 {
    public final Activity a;
    public final Consumer<z_2> b;
    public z_2 c;

    public t_2(Activity activity, Consumer<z_2> consumer) {
        this.a = activity;
        this.b = consumer;
    }
}
