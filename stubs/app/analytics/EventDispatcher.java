// Stand-in for media3's analytics ListenerSet dispatcher (internal): the called members.
package app.analytics;

public class EventDispatcher {
    public int currentIndex() {
        return 0;
    }

    public void sendEvent(int index, int eventFlag, Object event) {
    }
}
