// Stand-in for the humanized name of Glide's FactoryPools.Resetter: it is one.
package pool;

import com.bumptech.glide.util.pool.FactoryPools;

public interface ObjectResetter extends FactoryPools.Resetter<Object> {
    @Override
    void reset(Object object);
}
