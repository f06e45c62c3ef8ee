/*
 * Per-listener record: b gathers event flags, c marks flags awaiting a flush, and d marks the
 * listener released.
 */
package androidx.media3.common.util;

import flags.FlagSet;

public final class q_2 {

	public boolean c;
	public boolean d;
	public final Object a;
	public FlagSet b;

	public q_2(Object listener) {
		this.a = listener;
		this.b = new FlagSet(5);
	}

	/**
	 * Equality and hash depend only on the listener, so a set holds one record per listener.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj != null && q_2.class == obj.getClass()) {
			return this.a.equals(((q_2) obj).a);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.a.hashCode();
	}
}
