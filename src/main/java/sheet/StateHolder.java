/*
 * Saved state of a sheet page (PageTab.stateHolder): a Bundle kept by the page across the
 * re-creation of its view. No code in the tree reads or writes it yet.
 */
package sheet;

import android.os.Bundle;

public final class StateHolder {
    public final Bundle state = new Bundle();
}
