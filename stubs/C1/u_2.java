// Stand-in for the shrunk name of media3's SlidingPercentile (b = samples, d = current sample index, e = total
// weight, f = recycled sample count).
package C1;

import java.util.ArrayList;

public class u_2 {
    public final ArrayList<Object> b = new ArrayList<>();
    public int d = -1;
    public int e;
    public int f;
}
