/*
 * Keeps per-key counts and a list of items behind one shared lock object, so reads see b and d
 * consistently.
 */
package androidx.media3.common.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import stats.CountKey;

public final class i implements Iterable {

	public final Object a = new Object();
	public final HashMap b = new HashMap();
	public Set c = Collections.emptySet();
	public List d = Collections.emptyList();

	/**
	 * Returns the count stored for key, or 0 when the map has no entry; the lookup runs under lock
	 * a.
	 */
	public final int a(CountKey key) {
		int intValue;
		synchronized (this.a) {
			intValue =
					this.b.containsKey(key) ? ((Integer) this.b.get(key)).intValue() : 0;
		}
		return intValue;
	}

	@Override
	public final Iterator iterator() {
		synchronized (this.a) {
			return this.d.iterator();
		}
	}
}
