// Stand-in for the humanized name of Glide's GlideUrl (the model key of URL loaders): a class token only.
package loader;

public final class DataKey extends com.bumptech.glide.load.model.GlideUrl {
    public DataKey(String url) {
        super(url);
    }
}
