// Stand-in for Fetch2's DefaultFetchNotificationManager (Fetch2 is not served) as its broadcast receiver reads it:
// c() = the Fetch client of its namespace.
package com.tonyodev.fetch2;

public class DefaultFetchNotificationManager {
    public final fetch.Fetch fetch;

    public DefaultFetchNotificationManager(fetch.Fetch fetch) {
        this.fetch = fetch;
    }

    /** getFetchInstanceForNamespace(namespace) */
    public fetch.Fetch c() {
        return fetch;
    }
}
