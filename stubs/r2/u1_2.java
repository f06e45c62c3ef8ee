// Stand-in for the shrunk name of media3's SessionCommands: a = its command set (g_4 = iterator), b = EMPTY.
package r2;

import java.util.ArrayList;
import java.util.Iterator;

public class u1_2 {
    public static final u1_2 b = new u1_2();
    public final Commands a = new Commands();

    /** The command set (ImmutableSet): g_4 = iterator(). */
    public static final class Commands {
        public final ArrayList<t1_2> items = new ArrayList<>();

        public Iterator<t1_2> g_4() {
            return items.iterator();
        }
    }
}
