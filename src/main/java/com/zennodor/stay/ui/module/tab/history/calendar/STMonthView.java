/*
 * Draws each day cell of a month calendar. A day with a scheme gets an outlined circle and the
 * selected day a circle in selectedPaint. The day number is drawn in a paint chosen by selection,
 * scheme, today and month membership. onPrepare sets the shared radius and the outline style that
 * both circle painters read.
 */
package com.zennodor.stay.ui.module.tab.history.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zennodor.stay.calendarview.MonthView;
import com.zennodor.stay.calendarview.STCalendar;

public class STMonthView extends MonthView {
    public int radius;

    public STMonthView(Context context) {
        super(context);
    }

    @Override
    public final void onPrepare() {
        // Integer math divides before it multiplies, giving about two fifths of the shorter cell
        // side: a 100 by 88 cell gives 88 / 5 = 17, times 2 = 34.
        radius = Math.min(itemWidth, itemHeight) / 5 *
                2;
        // Scheme circles are drawn as rings, not filled discs.
        schemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDrawScheme(Canvas canvas, STCalendar calendar, int x, int y) {
        // The circle is centred in the cell whose top-left corner is x, y.
        final int cx = x + itemWidth / 2;
        final int cy = y + itemHeight / 2;
        canvas.drawCircle(cx, cy, radius, schemePaint);
    }

    @Override
    public final boolean onDrawSelected(Canvas canvas, int x, int y) {
        final int cx = x + itemWidth / 2;
        final int cy = y + itemHeight / 2;
        canvas.drawCircle(cx, cy, radius, selectedPaint);

        return false;
    }

    @Override
    public final void onDrawText(Canvas canvas, STCalendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + itemWidth / 2;
        // Selection decides the paint first. Otherwise today's paint takes priority over the
        // scheme paint, and days outside the shown month use otherMonthTextPaint whether or not
        // they have a scheme.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.day), cx, textBaseLine + y, selectTextPaint);
        } else {
            if (hasScheme) {
                canvas.drawText(String.valueOf(calendar.day), cx, textBaseLine + y,
                        calendar.isCurrentDay ? currentDayTextPaint : calendar.isCurrentMonth ? schemeTextPaint : otherMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.day), cx, textBaseLine + y,
                        calendar.isCurrentDay ? currentDayTextPaint : calendar.isCurrentMonth ? currentMonthTextPaint : otherMonthTextPaint);
            }
        }

    }
}
