// Stand-in for com.haibin.calendarview.BaseView (the calendar library renamed into the app package; not served):
// a View of day cells with the cell size, text base line and paints that the app's month/week views draw with;
// a tap on a cell selects its day in the CalendarView that holds the view.
package com.zennodor.stay.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    public int itemWidth;
    public int itemHeight;
    public float textBaseLine;
    public final Paint currentMonthTextPaint = textPaint(0xFF111111);
    public final Paint otherMonthTextPaint = textPaint(0xFFBBBBBB);
    public final Paint currentDayTextPaint = textPaint(Color.RED);
    public final Paint selectTextPaint = textPaint(Color.WHITE);
    public final Paint schemeTextPaint = textPaint(0xFF111111);
    public final Paint schemePaint = fillPaint(0xFF3F7FFF);
    public final Paint selectedPaint = fillPaint(0xFF3F7FFF);
    /** The days of the cells, row by row, seven a row. */
    public final List<STCalendar> items = new ArrayList<>();
    /** The calendar view that holds this view (set by it). */
    CalendarView host;

    public BaseView(Context context) {
        super(context);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private static Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3f);
        return paint;
    }

    /** Called before drawing, once the cell size is known. */
    public void onPrepare() {
    }

    int rows() {
        return Math.max(1, (items.size() + 6) / 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = (int) (getResources().getDisplayMetrics().density * 44);
        setMeasuredDimension(width, cell * rows());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemWidth = w / 7;
        itemHeight = h / rows();
        for (Paint paint : new Paint[]{currentMonthTextPaint, otherMonthTextPaint, currentDayTextPaint, selectTextPaint, schemeTextPaint}) {
            paint.setTextSize(itemHeight * 0.4f);
        }
        Paint.FontMetrics metrics = currentMonthTextPaint.getFontMetrics();
        textBaseLine = itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPrepare();
    }

    boolean isSelected(STCalendar calendar) {
        return host != null && calendar.equals(host.selected);
    }

    STCalendar withScheme(STCalendar calendar) {
        STCalendar marked = host == null ? null : host.schemes.get(calendar.toString());
        calendar.scheme = marked == null ? null : marked.scheme;
        return calendar;
    }

    /** The day of the cell at (x, y), or null. */
    public STCalendar dayAt(float x, float y) {
        if (itemWidth <= 0 || itemHeight <= 0) {
            return null;
        }
        int index = (int) (y / itemHeight) * 7 + Math.min(6, (int) (x / itemWidth));
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            STCalendar day = dayAt(event.getX(), event.getY());
            if (day != null && host != null) {
                host.select(day, true);
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
