/*
 * Contract with a register hook and a getter for the current ConnectivityStatus.
 */
package connectivity;

public interface NetworkMonitor {
    void register();

    ConnectivityStatus getStatus();
}
