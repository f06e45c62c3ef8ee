// Stand-in for the humanized name of Glide's Key as the active-resources role (common.BookmarkAdapterHolder) uses it.
package engine;

public interface Key extends com.bumptech.glide.load.Key {
}
