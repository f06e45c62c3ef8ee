/*
 * Checked exception carrying only a message; the second argument is just passed to
 * TrackSelectionFactory.check.
 */
package androidx.media3.common.util;

import selection.TrackSelectionFactory;

public final class l_2 extends Exception {
	public l_2(String message, TrackSelectionFactory justChecked) {
		super(message);
		TrackSelectionFactory.check(justChecked);
	}
}
