// Stand-in for a shrunk EmojiCompat loader (K3.g_2): a = the context the font provider is looked up with.
package K3;

import android.content.Context;

public class g_2 {
    public Context a;
}
