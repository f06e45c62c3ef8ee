// Stand-in for the shrunk name of WorkManager's AbstractFuture.Cancellation (the value of a cancelled future).
package g3;

public final class a_2 {
}
