package app.space;

/** Direction a touch on the space carousel is being dragged in; Init until the first move decides it. */
public enum DragState {
    Init,
    Down,
    Up,
    Left,
    Right
}
