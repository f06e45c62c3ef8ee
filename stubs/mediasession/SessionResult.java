// Stand-in for media3-session's SessionResult as a controller receives it.
package mediasession;

public class SessionResult {
    public int resultCode;
}
