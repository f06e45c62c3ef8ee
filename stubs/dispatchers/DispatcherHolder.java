// Stand-in for the humanized name of kotlinx.coroutines.internal.MainDispatcherLoader: dispatcher = Dispatchers.Main (see h8.o_2).
package dispatchers;

public final class DispatcherHolder {
    public static final d8.c_2 dispatcher = h8.o_2.a;

    private DispatcherHolder() {
    }
}
