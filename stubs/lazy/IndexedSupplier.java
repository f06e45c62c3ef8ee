// Stand-in for the shrunk multi-role Supplier lambda (lazy.IndexedSupplier): kind 9 is the lazily built value of the
// closed-caption reader role of common.BookmarkAdapterHolder, which nothing reads; it supplies nothing.
package lazy;

import com.google.common.base.Supplier;

public final class IndexedSupplier implements Supplier<Object> {
    public final int kind;
    public final Object target;

    public IndexedSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        return null;
    }
}
