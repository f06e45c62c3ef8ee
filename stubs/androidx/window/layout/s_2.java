// Stand-in for the shrunk name of androidx.window's window backend (b = its state holding the listeners).
package androidx.window.layout;

public final class s_2 {
    public final Object b = new u_2();
}
