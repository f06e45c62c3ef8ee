// Stand-in for the shrunk name of fragment's SpecialEffectsController.Operation (internal): only printed in a log line.
package androidx.fragment.app;

public class z0_2 {
    public final Fragment fragment;

    public z0_2(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String toString() {
        return "Operation {" + Integer.toHexString(System.identityHashCode(this)) + "} {fragment = " + fragment + "}";
    }
}
