/*
 * Suggestion label string IDs: index 0 open tabs, index 1 bookmarks.
 */
package app.click;

import com.zennodor.stay.R;

public abstract class StyleIds
{
    public static final int[] ids = {R.string.suggest_open_tabs, R.string.suggest_bookmarks};
}
