// Stand-in for the humanized name of Glide's SimpleResource (a Resource around a plain object): it is one.
package wrapper;

import com.bumptech.glide.load.resource.SimpleResource;

import resource.ResourceHolder;

public class ObjectWrapper extends SimpleResource implements ResourceHolder {
    public ObjectWrapper(Object target) {
        super(target);
    }
}
