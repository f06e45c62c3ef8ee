/*
 * Holds one pinned-extension row view for ExtensionListAdapter.
 */
package app.browser.tab;

import android.view.View;

public final class ExtensionViewHolder extends x2.W_2 {
    public ExtensionViewHolder(View view) {
        super(view);
    }
}
