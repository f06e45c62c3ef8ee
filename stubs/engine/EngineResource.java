// Stand-in for Glide's package-private EngineResource (engine.EngineResource): a counted wrapper around a resource
// that reports to its listener when the last user lets go.
package engine;

public class EngineResource implements Resource {
    public final Resource resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final Key key;
    public final ResourceListener listener;
    private int acquired;
    private boolean isRecycled;

    public EngineResource(Resource resource, boolean isMemoryCacheable, boolean isRecyclable, Key key, ResourceListener listener) {
        // A null resource or listener is kept unchecked here, whereas Glide's constructor throws
        // on either.
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    public synchronized void acquire() {
        if (isRecycled) {
            throw new IllegalStateException("Cannot acquire a recycled resource");
        }
        acquired++;
    }

    public void release() {
        boolean release;
        synchronized (this) {
            if (acquired <= 0) {
                throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
            }
            release = --acquired == 0;
        }
        if (release) {
            listener.onResourceReleased(key, this);
        }
    }

    @Override
    public Class<Object> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public Object get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        if (acquired > 0) {
            throw new IllegalStateException("Cannot recycle a resource while it is still acquired");
        }
        if (isRecycled) {
            throw new IllegalStateException("Cannot recycle a resource that has already been recycled");
        }
        isRecycled = true;
        if (isRecyclable) {
            resource.recycle();
        }
    }
}
