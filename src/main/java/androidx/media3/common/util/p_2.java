/*
 * Receives a listener with the flag state gathered since its last flush.
 */
package androidx.media3.common.util;

import state.TaskAdapter;

public interface p_2 {
	void a(Object listener, TaskAdapter state);
}
