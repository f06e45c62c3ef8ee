// Stand-in for a shrunk completion callback (a no-argument "done" hook) that app.cues.ViewBinding implements.
package app.futures;

public interface ConnectCallback {
    void onComplete();
}
