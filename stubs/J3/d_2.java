// Stand-in for the shrunk name of Glide's GroupedLinkedMap.LinkedEntry (internal): a = key, b = values,
// c = next, d = prev.
package J3;

import java.util.ArrayList;

public class d_2 {
    public final i a;
    public ArrayList b;
    public d_2 c;
    public d_2 d;

    public d_2(i key) {
        this.a = key;
        this.c = this;
        this.d = this;
    }
}
