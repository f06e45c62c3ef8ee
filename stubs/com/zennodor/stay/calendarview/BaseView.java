// Stand-in for com.haibin.calendarview.BaseView (the calendar library renamed into the app package; not served):
// a View with the cell size, text base line and paints that the app's month/week views draw with.
package com.zennodor.stay.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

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
        return paint;
    }

    /** Called before drawing, once the cell size is known. */
    public void onPrepare() {
    }
}
