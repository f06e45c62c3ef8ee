/*
 * Registration record that pairs the owner and an executor with a weakly held listener, so the
 * record does not keep the listener alive.
 */
package androidx.media3.common.util;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class t_2 {
	public final v_2 c;
	public final WeakReference a;
	public final Executor b;

	public t_2(v_2 owner, NetworkTypeObserver.Listener listener,
			Executor executor) {
		this.c = owner;
		this.a = new WeakReference(listener);
		this.b = executor;
	}
}
