// Stand-in for CameraX's DeferrableSurface (internal lifecycle): the called member.
package app.dispatch;

public class Request {
    public void release() {
    }
}
