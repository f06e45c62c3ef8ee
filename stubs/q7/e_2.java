// Stand-in for the shrunk name of Fetch2's com.tonyodev.fetch2.Error (Fetch2 is not served): why a request failed.
package q7;

public enum e_2 {
    NONE, UNKNOWN, HTTP_NOT_FOUND, CONNECTION_TIMED_OUT, REQUEST_NOT_SUCCESSFUL, ENQUEUE_NOT_SUCCESSFUL,
    REQUEST_DOES_NOT_EXIST, REQUEST_WITH_ID_ALREADY_EXIST, FILE_NOT_CREATED, WRITE_PERMISSION_DENIED, FETCH_ALREADY_CLOSED;

    /** The HTTP status or exception that caused it, when known. */
    public Throwable throwable;
}
