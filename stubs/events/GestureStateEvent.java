// Stand-in for the CameraX preview controller's scale begin/end event (no payload).
package events;

public class GestureStateEvent {
}
