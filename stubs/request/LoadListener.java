// Stand-in for the shrunk name of com.bumptech.glide.request.RequestListener, its two callbacks cut down to
// onLoadStarted(error) (the load failed) and onResourceReady(resource): hands on to it.
package request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import load.LoadError;

public interface LoadListener<R> extends RequestListener<R> {
    void onLoadStarted(LoadError error);

    void onResourceReady(Object resource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        onLoadStarted(new LoadError(e));
        return false;
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady((Object) resource);
        return false;
    }
}
