// Stand-in for media3 session internals with no public counterpart (BitmapCallbackTask kinds 0-5, not called by the app): MediaSessionStub.
package app.task3;

import app.adapter2.ControllerRegistry;

public class ControllerStub {
    public final ControllerRegistry controllers = new ControllerRegistry();
    // The controller role (MediaControllerImplBase): its session binder and the controller stub it sends as caller.
    public ControllerCallback callback;
    public Object stub;
}
