// Stand-in for the shrunk name of kotlin.jvm.internal.Intrinsics (same members as T7.h_2): hands on to it.
package T7;

public final class Intrinsics extends h_2 {
    private Intrinsics() {
    }
}
