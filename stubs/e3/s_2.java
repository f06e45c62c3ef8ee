// Stand-in for the shrunk name of media3's renderer EventDispatcher (e3.s_2): c = the player's component listener
// (m1.z_2); a hands a decoder-counters event to the player's listener.
package e3;

public class s_2 {
    public final Object b;
    public final Object c;

    public s_2(Object handler, Object listener) {
        this.b = handler;
        this.c = listener;
    }

    /** Reports the counters (b) to what the player holds for them (target). */
    public static void a(Object target, Object counters) {
    }
}
