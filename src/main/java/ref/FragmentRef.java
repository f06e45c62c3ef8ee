/*
 * The tab strip adapter's link back to its page (ExtensionListAdapter3.listener): kind 15 holds the
 * BrowserFragment that owns the strip, so the adapter can make a newly bound holder its current tab.
 */
package ref;

public final class FragmentRef {
    public final int kind;
    public final Object fragment;

    public FragmentRef(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
