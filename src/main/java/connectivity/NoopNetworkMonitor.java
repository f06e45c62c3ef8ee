/*
 * Monitor whose register does nothing and whose getStatus always returns
 * ConnectivityStatuses.defaultStatus, shared through the INSTANCE singleton.
 */
package connectivity;

public final class NoopNetworkMonitor implements NetworkMonitor {
    public static final NoopNetworkMonitor INSTANCE = new NoopNetworkMonitor();

    @Override
    public final void register() {
    }

    @Override
    public final ConnectivityStatus getStatus() {
        return ConnectivityStatuses.defaultStatus;
    }
}
