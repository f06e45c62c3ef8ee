// Stand-in for com.haibin.calendarview.MonthView (the calendar library renamed into the app package; not served):
// a month page of day cells (six weeks from the Sunday on or before the 1st) drawn through the drawing hooks that
// the app's STMonthView overrides.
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

    /** Lays out the days of the month (month 1..12) of year. */
    void setup(int year, int month, STCalendar today) {
        items.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            STCalendar day = CalendarView.dayOf(c, today);
            day.isCurrentMonth = day.year == year && day.month == month;
            items.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            STCalendar calendar = withScheme(items.get(i));
            int x = (i % 7) * itemWidth;
            int y = (i / 7) * itemHeight;
            boolean isSelected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = false;
                if (isSelected) {
                    drawScheme = onDrawSelected(canvas, x, y);
                }
                if (drawScheme || !isSelected) {
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }
}
