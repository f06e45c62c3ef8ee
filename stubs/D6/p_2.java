// Stand-in for the shrunk name of Guava's AbstractFuture as media3 uses it (m = set, n = setException): hands on to it.
package D6;

import com.google.common.util.concurrent.AbstractFuture;

public class p_2 extends AbstractFuture<Object> implements B_2<Object> {
    /** set(value) */
    public boolean m(Object value) {
        return set(value);
    }

    /** setException(throwable) */
    public boolean n(Throwable throwable) {
        return setException(throwable);
    }

    // Read by app.dispatch.TaskRunnable (kinds 13/14): a = the value slot (a D6.a_2 once cancelled),
    // o = setResult (set).
    public volatile Object a;

    public boolean o(Object value) {
        return set(value);
    }

    @Override
    protected void afterDone() {
        if (isCancelled()) {
            a = new a_2(wasInterrupted());
        } else if (a == null) {
            a = Boolean.TRUE;
        }
    }
}
