// Stand-in for a shrunk Fetch2 downloader (not served): told that a request's download session failed (k).
package q7;

public class i {
    public Exception lastError;

    public void k(r7.e_2 request, e_2 session, Exception exception) {
        lastError = exception;
    }
}
