// Stand-in for a shrunk library session start (app.click.ConfigurableLambda kind 10): its handle's engine is opened
// and told once that it is ready, then the listener hears of the start when autoStart is set.
package app.session;

public class Session {
    public final Handle handle = new Handle();
    public boolean autoStart;
    public Listener listener;

    public interface Listener {
        void onStarted();
    }

    public static class Handle {
        public final Object lock = new Object();
        public final Engine engine = new Engine();
    }

    public static class Engine {
        public final Guard initGuard = new Guard();
        public boolean open;

        public void ensureOpen() {
            open = true;
        }

        public Object snapshot() {
            return null;
        }

        public void notifyReady(boolean ready, Object snapshot) {
        }
    }

    public static class Guard {
        public final Object lock = new Object();
        public boolean done;
    }
}
