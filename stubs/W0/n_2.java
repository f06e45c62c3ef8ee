// Stand-in for the shrunk name of EmojiCompat's FontRequestMetadataLoader: d = lock, f = the loading executor.
package W0;

import java.util.concurrent.Executor;

public class n_2 extends h_2 {
    public final Object d = new Object();
    public Executor f;

    // EmojiCompat FontRequestMetadataLoader fields (DeferredTask kind 6): a_5 = context, c = font provider helper,
    // h = load callback; b() = fetch the font, a() = clean up.
    public android.content.Context a_5;
    public L4.b_2 c;
    public y4.b_2 h;

    public G0.h_2 b() {
        return new G0.h_2(null, 1);
    }

    public void a() {
        synchronized (d) {
            h = null;
        }
    }
}
