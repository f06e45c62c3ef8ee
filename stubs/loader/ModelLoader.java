// Stand-in for the humanized name of Glide's com.bumptech.glide.load.model.ModelLoader: hands on to the real loader.
package loader;

public interface ModelLoader {
    /** The Glide loader this stands for. */
    com.bumptech.glide.load.model.ModelLoader loader();
}
