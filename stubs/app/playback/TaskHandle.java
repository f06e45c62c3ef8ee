// Stand-in for media3-session's controller handle (internal): the read member.
package app.playback;

public class TaskHandle {
    /** The controller whose state is checked. */
    public interface Controller {
        int getState();
    }

    public Controller controller;
}
