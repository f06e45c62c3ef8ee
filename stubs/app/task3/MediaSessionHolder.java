// Stand-in for media3-session's legacy media-button receiver owner (MediaSessionLegacyStub): stub.buffer holds the
// owner whose session wrapper gets the media button events.
package app.task3;

public class MediaSessionHolder {
    public final Stub stub = new Stub();

    public static class Stub {
        public Object buffer;
    }
}
