// Stand-in for the shrunk name of RecyclerView's ViewInfoStore.InfoRecord (internal): a = flags, b = preInfo,
// c = postInfo; a() = obtain, d = the record pool (d.d = release).
package x2;

import androidx.core.util.Pools;

import J0.z_2;

public class e0_2 {
    public static final Pool d = new Pool(20);

    public int a;
    public z_2 b;
    public z_2 c;

    /** InfoRecord.obtain() */
    public static e0_2 a() {
        e0_2 record = d.acquire();
        return record == null ? new e0_2() : record;
    }

    /** The shrunk record pool: d = release. */
    public static final class Pool extends Pools.SimplePool<e0_2> {
        public Pool(int maxPoolSize) {
            super(maxPoolSize);
        }

        public boolean d(e0_2 record) {
            return release(record);
        }
    }
}
