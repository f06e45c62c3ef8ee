// Stand-in for com.haibin.calendarview.CalendarLayout (the calendar library renamed into the app package; not
// served): a vertical container of a CalendarView and the content under it; expanded it shows the calendar's
// month view, shrunk its week view.
package com.zennodor.stay.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
        }
        return null;
    }

    public boolean isExpand() {
        CalendarView view = calendarView();
        return view != null && view.isMonthShown();
    }

    public boolean expand() {
        CalendarView view = calendarView();
        if (view != null) {
            view.showMonth(true);
        }
        return view != null;
    }

    public boolean shrink() {
        CalendarView view = calendarView();
        if (view != null) {
            view.showMonth(false);
        }
        return view != null;
    }
}
