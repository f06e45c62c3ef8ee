// Stand-in for the humanized name of the render target kept by the render role (kind 27) of
// common.BookmarkAdapterHolder.
package render;

public interface RenderTarget {
}
