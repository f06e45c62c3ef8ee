// Stand-in for the shrunk name of NanoHTTPD's ClientHandler (a request processor run on its own thread).
package E7;

public abstract class a_2 implements Runnable {
}
