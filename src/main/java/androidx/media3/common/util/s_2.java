/*
 * Receives telephony display-info updates and passes a network type code to v_2 through its c
 * method, choosing the code from the override network type.
 */
package androidx.media3.common.util;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class s_2 extends TelephonyCallback
		implements TelephonyCallback.DisplayInfoListener {

	public final v_2 a;

	public s_2(v_2 callback) {
		this.a = callback;
	}

	@Override
	public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
		// Only the override type is read, so every other override value, including none, yields 5.
		int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
		// NR override types report network type 10, all others 5.
		final boolean isNr =
				overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
						|| overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
						|| overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
		a.c(isNr ? 10 : 5);
	}
}
