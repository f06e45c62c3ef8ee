// Stand-in for a shrunk camera2 callback registry (c0.f_2): b = the callbacks, c = their executors.
package c0;

import android.util.ArrayMap;

import java.util.HashSet;

public class f_2 {
    public final Object b = new HashSet<Object>();
    public final Object c = new ArrayMap<Object, Object>();
}
