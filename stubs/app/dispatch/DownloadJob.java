// Stand-in for a shrunk library target of queued calls (n_2 kinds 2 and 3): a style or camera info applied at an index.
package app.dispatch;

import app.action.CalendarItemStyle;

public class DownloadJob {
    public void applyStyle(int index, CalendarItemStyle style) {
    }

    public void applyCameraInfo(int index, CameraInfoInternal info) {
    }
}
