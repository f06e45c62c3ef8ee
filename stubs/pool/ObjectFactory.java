// Stand-in for the humanized name of Glide's FactoryPools.Factory: it is one.
package pool;

import com.bumptech.glide.util.pool.FactoryPools;

public interface ObjectFactory extends FactoryPools.Factory<Object> {
    @Override
    Object create();
}
