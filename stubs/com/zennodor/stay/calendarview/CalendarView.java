// Stand-in for com.haibin.calendarview.CalendarView (the calendar library renamed into the app package; not served): a plain FrameLayout, no member of it is called.
package com.zennodor.stay.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CalendarView extends FrameLayout {
    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
