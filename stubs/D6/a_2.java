// Stand-in for the shrunk name of Guava's AbstractFuture.Cancellation (the value of a cancelled future).
package D6;

public final class a_2 {
    public final boolean a;

    public a_2(boolean interrupted) {
        this.a = interrupted;
    }
}
