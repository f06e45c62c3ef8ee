// Stand-in for the humanized name of Guava's Suppliers.memoize result (support.LazyValue): asks the supplier once.
package support;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class LazyValue implements Supplier<Object> {
    private final Supplier<Object> memoized;

    public LazyValue(Supplier<Object> supplier) {
        this.memoized = Suppliers.memoize(supplier);
    }

    @Override
    public Object get() {
        return memoized.get();
    }
}
