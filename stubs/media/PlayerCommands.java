// Stand-in for the shrunk name of media3's Player.Commands as the controller stores it.
package media;

public class PlayerCommands {
}
