// Stand-in for the shrunk name of Bugsnag's Connectivity interface (not served here): a = registerForNetworkChanges,
// o = hasNetworkConnection, s = retrieveNetworkAccessState.
package com.bugsnag.android;

public interface v_2 {
    void a();

    boolean o();

    String s();
}
