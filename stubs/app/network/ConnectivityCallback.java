// Stand-in for the shrunk library network callback merged into NetworkStatusPopup's connectivity-monitor role:
// every change of an available network is handed to NetworkStatusPopup.notifyListeners.
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.ui.dialog.NetworkStatusPopup;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object target;

    public ConnectivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAvailable(Network network) {
        NetworkStatusPopup.notifyListeners((NetworkStatusPopup) target);
    }

    @Override
    public void onLost(Network network) {
        NetworkStatusPopup.notifyListeners((NetworkStatusPopup) target);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        NetworkStatusPopup.notifyListeners((NetworkStatusPopup) target);
    }
}
