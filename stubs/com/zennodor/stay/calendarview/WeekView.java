// Stand-in for com.haibin.calendarview.WeekView (the calendar library renamed into the app package; not served):
// the drawing hooks of a week row that the app's STWeekView overrides.
package com.zennodor.stay.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    public abstract void onDrawScheme(Canvas canvas, STCalendar calendar, int x);

    public abstract boolean onDrawSelected(Canvas canvas, int x);

    public abstract void onDrawText(Canvas canvas, STCalendar calendar, int x, boolean hasScheme, boolean isSelected);
}
