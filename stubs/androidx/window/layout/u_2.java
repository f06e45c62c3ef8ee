// Stand-in for the shrunk name of androidx.window's sidecar/extension backend state: b = the registered listeners.
package androidx.window.layout;

import java.util.concurrent.CopyOnWriteArrayList;

public final class u_2 {
    public final CopyOnWriteArrayList<t_2> b = new CopyOnWriteArrayList<>();
}
