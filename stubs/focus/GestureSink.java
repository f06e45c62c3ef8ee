// Stand-in for the scale-gesture listener of the CameraX preview controller: the called member.
package focus;

public interface GestureSink {
    void onEvent(Object event);
}
