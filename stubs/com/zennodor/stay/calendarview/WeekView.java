// Stand-in for com.haibin.calendarview.WeekView (the calendar library renamed into the app package; not served):
// a week row of day cells (Sunday to Saturday around the selected day) drawn through the drawing hooks that the
// app's STWeekView overrides.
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

    /** Lays out the week that holds day. */
    void setup(STCalendar day, STCalendar today) {
        items.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(day.year, day.month - 1, day.day);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            STCalendar cell = CalendarView.dayOf(c, today);
            cell.isCurrentMonth = cell.month == day.month;
            items.add(cell);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            STCalendar calendar = withScheme(items.get(i));
            int x = i * itemWidth;
            boolean isSelected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = false;
                if (isSelected) {
                    drawScheme = onDrawSelected(canvas, x);
                }
                if (drawScheme || !isSelected) {
                    onDrawScheme(canvas, calendar, x);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }
}
