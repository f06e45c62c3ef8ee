// Stand-in for a shrunk media3 legacy-stub task (r2.A0_2).
package r2;

public class A0_2 {
    public final K0_2 owner;
    public final int kind;

    public A0_2(K0_2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
