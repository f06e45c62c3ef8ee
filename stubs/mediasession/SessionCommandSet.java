// Stand-in for the shrunk name of media3's SessionCommands as the controller stores it.
package mediasession;

public class SessionCommandSet {
}
