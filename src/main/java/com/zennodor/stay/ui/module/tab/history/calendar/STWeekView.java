/*
 * Week-row version of the month cell painter. A day gets a ring when it has a scheme and a circle
 * in selectedPaint when it is selected. Its number is drawn in a paint picked by selection, scheme
 * and today. The view holds a single row, so only x is passed in and every circle is centred
 * vertically at half the item height.
 */
package com.zennodor.stay.ui.module.tab.history.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zennodor.stay.calendarview.STCalendar;
import com.zennodor.stay.calendarview.WeekView;

public class STWeekView extends WeekView {
    public int radius;

    public STWeekView(Context context) {
        super(context);
    }

    @Override
    public final void onPrepare() {
        // Uses the same integer sizing as the month view: a 120 by 90 cell gives 90 / 5 = 18,
        // times 2 = 36 pixels.
        radius = Math.min(itemWidth, itemHeight) / 5 *
                2;
        schemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDrawScheme(Canvas canvas, STCalendar calendar, int x) {
        final int cx = x + itemWidth / 2;
        // There is no y offset because the row's top is the view's top.
        final int cy = itemHeight / 2;
        canvas.drawCircle(cx, cy, radius, schemePaint);
    }

    @Override
    public final boolean onDrawSelected(Canvas canvas, int x) {
        final int cx = x + itemWidth / 2;
        final int cy = itemHeight / 2;
        canvas.drawCircle(cx, cy, radius, selectedPaint);

        return false;
    }

    @Override
    public final void onDrawText(Canvas canvas, STCalendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + itemWidth / 2;
        // No other-month paint is used here. A day that is neither selected nor today is drawn
        // with schemeTextPaint or currentMonthTextPaint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.day), cx, textBaseLine, selectTextPaint);
        } else {
            if (hasScheme) {
                canvas.drawText(String.valueOf(calendar.day), cx, textBaseLine,
                        calendar.isCurrentDay ? currentDayTextPaint : schemeTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.day), cx, textBaseLine,
                        calendar.isCurrentDay ? currentDayTextPaint : currentMonthTextPaint);
            }
        }

    }
}
