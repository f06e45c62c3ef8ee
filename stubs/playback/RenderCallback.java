// Stand-in for the humanized name of the callback over the render role (kind 27) of common.BookmarkAdapterHolder.
package playback;

public final class RenderCallback {
    public final Object holder;

    public RenderCallback(Object holder) {
        this.holder = holder;
    }
}
