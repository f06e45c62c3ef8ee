// Stand-in for Glide's URL-to-InputStream loaders (UrlLoader / HttpUriLoader, picked by kind): hands on to the wrapped loader.
package loader;

public final class StreamLoader implements ModelLoader {
    public final ModelLoader inner;
    public final int kind;

    public StreamLoader(ModelLoader inner, int kind) {
        this.inner = inner;
        this.kind = kind;
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader loader() {
        return inner.loader();
    }
}
