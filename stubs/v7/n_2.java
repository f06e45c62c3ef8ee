// Stand-in for the shrunk name of Fetch2's main FetchListener (Fetch2 is not served): g = onWaitingNetwork.
package v7;

public interface n_2 {
    void g(Object download);
}
