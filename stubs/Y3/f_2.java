// Stand-in for the shrunk name of com.bumptech.glide.request.RequestListener: f = onLoadFailed, l = onResourceReady.
// An implementer is a real RequestListener through the default methods (both leave the target to go on as usual).
package Y3;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface f_2 extends RequestListener<Object> {
    void f(GlideException error);

    void l(Object resource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        f(e);
        return false;
    }

    @Override
    default boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        l(resource);
        return false;
    }
}
