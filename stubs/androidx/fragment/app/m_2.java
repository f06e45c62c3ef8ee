// Stand-in for the shrunk name of fragment's DefaultSpecialEffectsController (internal): a = the container.
package androidx.fragment.app;

import android.view.ViewGroup;

public class m_2 {
    public final ViewGroup a;

    public m_2(ViewGroup container) {
        this.a = container;
    }
}
