// Stand-in for Glide's package-private ActiveResources.ResourceWeakReference (engine.ResourceWeakReference).
package engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference<EngineResource> {
    public final Key key;
    public final boolean isCacheable;
    public Resource resource;

    public ResourceWeakReference(Key key, EngineResource referent, ReferenceQueue queue) {
        super(referent, queue);
        this.key = key;
        this.isCacheable = referent.isMemoryCacheable;
        // Unlike Glide, this skips the active-resource retention flag.
        this.resource = referent.isMemoryCacheable ? referent.resource : null;
    }
}
