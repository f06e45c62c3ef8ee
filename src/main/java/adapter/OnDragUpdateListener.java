package adapter;

/** Receives the drags of a DraggableLinearLayout; the layout reaches the sheet page through SheetDragListener. */
public interface OnDragUpdateListener {
}
