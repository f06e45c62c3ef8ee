// Stand-in for the humanized name of Glide's com.bumptech.glide.load.engine.Resource: it is one.
package resource;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceHolder<Z> extends Resource<Z> {
}
