// Stand-in for the shrunk name of Fetch2's com.tonyodev.fetch2.NetworkType (Fetch2 is not served).
package q7;

public enum k_2 {
    GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED
}
