// Stand-in for media3's CommandButton as a connection reads it: its session command (null for a player command).
package app.task3;

public class CommandButton {
    public final SessionCommand sessionCommand;

    public CommandButton(SessionCommand sessionCommand) {
        this.sessionCommand = sessionCommand;
    }
}
