/*
 * Plain holder for extension rows that adds nothing to its base.
 */
package app.browser.tab;

import android.view.View;

public final class ExtensionViewHolder2 extends x2.W_2 {
    public ExtensionViewHolder2(View view) {
        super(view);
    }
}
