// Stand-in for the shrunk name of Bugsnag's DefaultDelivery (not served here): built from a connectivity source and
// a logger; nothing is ever sent.
package com.bugsnag.android;

public class B_2 implements v_2 {
    public final Object connectivity;
    public final J0_2 logger;

    public B_2(Object connectivity, J0_2 logger) {
        this.connectivity = connectivity;
        this.logger = logger;
    }

    /**
     * Also the shrunk name of Bugsnag's ConnectivityApi24 (app.cues.ViewBinding kind 21): built from the
     * ConnectivityManager and the change callback; answers as Connectivity (v_2) from the manager.
     */
    public B_2(android.net.ConnectivityManager connectivityManager, p_2 callback) {
        this.connectivity = connectivityManager;
        this.logger = null;
    }

    /** registerForNetworkChanges: nothing is reported here. */
    @Override
    public void a() {
    }

    /** hasNetworkConnection */
    @Override
    public boolean o() {
        if (!(connectivity instanceof android.net.ConnectivityManager)) {
            return true;
        }
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) connectivity).getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /** retrieveNetworkAccessState */
    @Override
    public String s() {
        if (!(connectivity instanceof android.net.ConnectivityManager)) {
            return "unknown";
        }
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) connectivity).getActiveNetworkInfo();
        if (info == null) {
            return "none";
        }
        return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "wifi" : "cellular";
    }
}
