// Stand-in for a shrunk media3 video listener holder (e3.e_2): c = the object it reports to (F1.d_2).
package e3;

public class e_2 {
    public Object c;

    public e_2(Object owner) {
        this.c = owner;
    }
}
