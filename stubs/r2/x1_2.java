// Stand-in for the shrunk name of media3's SessionResult: a = resultCode.
package r2;

public class x1_2 {
    public final int a;

    public x1_2(int resultCode) {
        this.a = resultCode;
    }
}
