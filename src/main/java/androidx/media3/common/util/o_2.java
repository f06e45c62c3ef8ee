/*
 * Single action applied to one listener when a queued event runs.
 */
package androidx.media3.common.util;

public interface o_2 {
	void invoke(Object listener);
}
