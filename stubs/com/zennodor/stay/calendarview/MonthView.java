// Stand-in for com.haibin.calendarview.MonthView (the calendar library renamed into the app package; not served):
// the drawing hooks of a month page that the app's STMonthView overrides.
package com.zennodor.stay.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
    }

    public abstract void onDrawScheme(Canvas canvas, STCalendar calendar, int x, int y);

    public abstract boolean onDrawSelected(Canvas canvas, int x, int y);

    public abstract void onDrawText(Canvas canvas, STCalendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
