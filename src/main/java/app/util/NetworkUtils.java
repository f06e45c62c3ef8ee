/*
 * Asks the connectivity service for the active network and then for that network's capabilities,
 * returning false at the first step that yields nothing.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Whether the device has a network that reaches the internet. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, or one of another type, counts as offline.
        if (!(service instanceof ConnectivityManager)) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) service;
        Network network = manager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        // An active network that lacks the internet capability still returns false.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
