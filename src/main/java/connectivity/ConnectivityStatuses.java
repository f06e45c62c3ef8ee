/*
 * Two shared disconnected statuses, each with metering 1 and no subtype. They differ only in
 * network type, 5 for defaultStatus and 4 for fallbackStatus.
 */
package connectivity;

public abstract class ConnectivityStatuses {
    public static final ConnectivityStatus defaultStatus;
    public static final ConnectivityStatus fallbackStatus;

    static {
        ConnectivityStatus status = new ConnectivityStatus(1, 5, null, false);
        defaultStatus = status;
        fallbackStatus = new ConnectivityStatus(1, 4, null, false);
    }
}
