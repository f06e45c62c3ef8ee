// Stand-in for a library result listener merged into app.action.CalendarItemStyle by the shrinker (position + result data).
package callbacks;

import java.io.Serializable;

public interface ResultCallback {
    void onResult(int childPosition, Serializable data);
}
