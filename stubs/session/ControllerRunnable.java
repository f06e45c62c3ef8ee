// Stand-in for the shrunk lambda of media3's MediaController.Builder.buildAsync (posted to the application looper): starts the connection.
package session;

public final class ControllerRunnable implements Runnable {
    public final MediaControllerHolder holder;
    public final MediaController controller;
    public final int kind;

    public ControllerRunnable(MediaControllerHolder holder, MediaController controller, int kind) {
        this.holder = holder;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.connect();
    }
}
