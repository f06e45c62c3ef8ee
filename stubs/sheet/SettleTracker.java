// Stand-in for Material SideSheetBehavior's StateSettlingTracker (app.webview2.TaskRunnable kind 7).
package sheet;

public class SettleTracker {
    public boolean posted;
    public Object behavior;
    public int targetState;

    public void settleTo(int state) {
        targetState = state;
        // Sets it at once; Material posts to the view first.
        if (behavior instanceof SideSheetBehavior && ((SideSheetBehavior<?>) behavior).i == null) {
            ((SideSheetBehavior<?>) behavior).x(state);
        }
    }
}
