// Stand-in for com.haibin.calendarview.CalendarView (the calendar library renamed into the app package; not served):
// holds one month view and one week view of the classes given by setMonthView / setWeekView (only one shows, as
// CalendarLayout expands or shrinks), the selected day, the marked (scheme) days, and tells its listeners of a
// selected day and of a changed month. Days outside the shown month are picked by tapping their cells or with
// scrollToPre / scrollToNext.
package com.zennodor.stay.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(STCalendar calendar);

        void onCalendarSelect(STCalendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    final Map<String, STCalendar> schemes = new HashMap<>();
    STCalendar selected;
    private final STCalendar today;
    private int shownYear;
    private int shownMonth;
    private boolean monthShown = true;
    private MonthView monthView;
    private WeekView weekView;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        today = dayOf(java.util.Calendar.getInstance(), null);
        today.isCurrentDay = true;
        selected = today;
        shownYear = today.year;
        shownMonth = today.month;
    }

    static STCalendar dayOf(java.util.Calendar c, STCalendar today) {
        STCalendar day = new STCalendar();
        day.year = c.get(java.util.Calendar.YEAR);
        day.month = c.get(java.util.Calendar.MONTH) + 1;
        day.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        day.isCurrentDay = day.equals(today);
        return day;
    }

    private BaseView create(Class<?> cls) {
        try {
            BaseView view = (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
            view.host = this;
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }

    public void setMonthView(Class<?> cls) {
        if (monthView != null) {
            removeView(monthView);
        }
        monthView = (MonthView) create(cls);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        update();
    }

    public void setWeekView(Class<?> cls) {
        if (weekView != null) {
            removeView(weekView);
        }
        weekView = (WeekView) create(cls);
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        update();
    }

    public MonthView getMonthView() {
        return monthView;
    }

    public WeekView getWeekView() {
        return weekView;
    }

    public boolean isMonthShown() {
        return monthShown;
    }

    void showMonth(boolean show) {
        monthShown = show;
        update();
    }

    private void update() {
        if (monthView != null) {
            monthView.setup(shownYear, shownMonth, today);
            monthView.setVisibility(monthShown || weekView == null ? VISIBLE : GONE);
        }
        if (weekView != null) {
            weekView.setup(selected, today);
            weekView.setVisibility(monthShown && monthView != null ? GONE : VISIBLE);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Marks the days of the map's values (keyed by STCalendar.toString()) and redraws. */
    public void setSchemeDate(Map<String, STCalendar> map) {
        schemes.clear();
        if (map != null) {
            schemes.putAll(map);
        }
        update();
    }

    public void clearSchemeDate() {
        setSchemeDate(null);
    }

    public Map<String, STCalendar> getSchemeDate() {
        return schemes;
    }

    public STCalendar getSelectedCalendar() {
        return selected;
    }

    public int getCurYear() {
        return today.year;
    }

    public int getCurMonth() {
        return today.month;
    }

    public int getCurDay() {
        return today.day;
    }

    /** Selects the day as a tap on its cell would (isClick) or as the program does (not a click). */
    void select(STCalendar day, boolean isClick) {
        STCalendar picked = new STCalendar();
        picked.year = day.year;
        picked.month = day.month;
        picked.day = day.day;
        picked.isCurrentDay = picked.equals(today);
        picked.isCurrentMonth = true;
        STCalendar marked = schemes.get(picked.toString());
        picked.scheme = marked == null ? null : marked.scheme;
        selected = picked;
        boolean monthChanged = picked.year != shownYear || picked.month != shownMonth;
        shownYear = picked.year;
        shownMonth = picked.month;
        update();
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(picked, isClick);
        }
    }

    public void scrollToCalendar(int year, int month, int day) {
        STCalendar target = new STCalendar();
        target.year = year;
        target.month = month;
        target.day = day;
        select(target, false);
    }

    public void scrollToCurrent() {
        select(today, false);
    }

    /** Shows the month before the shown one, selecting its first day. */
    public void scrollToPre() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 2, 1);
        select(dayOf(c, today), false);
    }

    /** Shows the month after the shown one, selecting its first day. */
    public void scrollToNext() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth, 1);
        select(dayOf(c, today), false);
    }
}
