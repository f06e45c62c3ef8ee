// Stand-in for the shrunk name of androidx.activity.result.ActivityResult (a = resultCode, b = data).
package e;

import android.content.Intent;

public final class a_2 {
    public final int a;
    public final Intent b;

    public a_2(int resultCode, Intent data) {
        this.a = resultCode;
        this.b = data;
    }

    public int getResultCode() {
        return a;
    }

    public Intent getData() {
        return b;
    }

    @Override
    public String toString() {
        return "ActivityResult{resultCode=" + a + ", data=" + b + '}';
    }
}
