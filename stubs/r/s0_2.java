// Stand-in for the shrunk name of camera2's ZoomControl: a = isActive, b = the camera control, d = the current zoom
// state (also its lock), f = the zoom implementation; c = updateLiveData.
package r;

public class s0_2 {
    public boolean a;
    public Object b;
    public Object d = new t0_2();
    public Object f = new r0_2();
    public J.a_2 state;

    /** updateLiveData(zoomState) */
    public void c(J.a_2 zoomState) {
        this.state = zoomState;
    }
}
