// Stand-in for the shrunk name of work-runtime's SettableFuture: j = set, i = addListener (from g3.h_2).
package g3;

public class j extends h_2 {
    /** set(value) */
    public boolean j(Object value) {
        return this.value.set(value);
    }

    /** AbstractFuture's value field as the workers read it: a g3.a_2 once the future was cancelled. */
    public volatile Object a;
}
