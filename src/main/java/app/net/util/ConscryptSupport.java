/*
 * Checks that the Conscrypt provider is at least version 2.1 by comparing major, then minor, then
 * patch, and exposes a shared enabled flag.
 */
package app.net.util;

import org.conscrypt.Conscrypt;

public abstract class ConscryptSupport {
    public static boolean isConscryptVersionSupported() {
        Conscrypt.Version v = Conscrypt.version();

        // Requires at least version 2.1.0.
        if (v.major() != 2) return v.major() > 2;
        if (v.minor() != 1) return v.minor() > 1;
        return v.patch() >= 0;
    }
    public static boolean isConscryptEnabled() {
        return M3u8State.supported;
    }
}
