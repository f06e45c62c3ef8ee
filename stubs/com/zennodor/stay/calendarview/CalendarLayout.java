// Stand-in for com.haibin.calendarview.CalendarLayout (the calendar library renamed into the app package; not served): a plain LinearLayout container, no member of it is called.
package com.zennodor.stay.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        super(context);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
