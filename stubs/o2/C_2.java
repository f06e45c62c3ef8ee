// Stand-in for the shrunk name of media3's TsExtractor (internal): a = mode, h = the section readers by PID,
// n = the count of remaining PMTs.
package o2;

import android.util.SparseArray;

public class C_2 {
    public int a;
    public final SparseArray<Object> h = new SparseArray<>();
    public int n;
}
