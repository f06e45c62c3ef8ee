// Stand-in for a shrunk pending font request: matches the typeface it asked for and tracks whether it is pending.
package typeface;

import android.graphics.Typeface;

public class FontRequest {
    public Typeface typeface;
    public boolean pending = true;

    public boolean matches(Typeface typeface) {
        return this.typeface != null && this.typeface.equals(typeface);
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
