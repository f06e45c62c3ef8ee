// Stand-in for the shrunk name of Bugsnag's EndpointConfiguration (not served here): notify, sessions, config URLs.
package com.bugsnag.android;

public class U_2 {
    public final String a;
    public final String b;
    public final String c;

    public U_2(String notify, String sessions, String config) {
        this.a = notify;
        this.b = sessions;
        this.c = config;
    }
}
