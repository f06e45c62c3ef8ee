// Stand-in for a shrunk androidx.appcompat.widget callback: told when a requested typeface has been loaded.
package androidx.appcompat.widget;

import android.graphics.Typeface;

public interface e0_2 {
    void onTypefaceChanged(Typeface typeface);
}
