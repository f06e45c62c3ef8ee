// Stand-in for the shrunk name of camera-core's Observable.Observer: b = onNewData, a = onError.
package E;

public interface z0_2 {
    void b(Object value);

    void a(Throwable error);
}
