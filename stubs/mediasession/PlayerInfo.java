// Stand-in for media3-session's PlayerInfo (package-private there): the player state a session sends.
package mediasession;

public class PlayerInfo {
}
