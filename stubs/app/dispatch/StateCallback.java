// Stand-in for a CameraX camera-state callback (internal): the called member.
package app.dispatch;

public interface StateCallback {
    void onStateChanged(int state);
}
