/*
 * Scores a network 2 when it has NET_CAPABILITY_NOT_METERED (11) or
 * NET_CAPABILITY_TEMPORARILY_NOT_METERED (25). Otherwise it uses NetworkConstraintTracker's score;
 * 2 is the code ConnectivityStatus.toString names UNMETERED.
 */
package connectivity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class MeteredConstraintTracker extends NetworkConstraintTracker {

    public MeteredConstraintTracker(Context context, ConnectivityManager connectivityManager) {
        super(context, connectivityManager);
    }

    @Override
    public final int getCapabilityScore(NetworkCapabilities capabilities) {
        Intrinsics.checkNotNullParameter(capabilities, "capabilities");
        return !capabilities.hasCapability(11) && !capabilities.hasCapability(25) ? super.getCapabilityScore(capabilities) : 2;
    }
}
