// Stand-in for com.haibin.calendarview.Calendar (the calendar library renamed into the app package; not served):
// the day a cell draws, with the fields the app's STMonthView/STWeekView read, and the scheme (mark) a day carries.
package com.zennodor.stay.calendarview;

public class STCalendar {
    public int year;
    public int month;
    public int day;
    public boolean isCurrentDay;
    public boolean isCurrentMonth;
    /** The mark of a day given through CalendarView.setSchemeDate (null: no mark). */
    public String scheme;

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /** Milliseconds of the start of this day in the default time zone. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof STCalendar && ((STCalendar) o).year == year && ((STCalendar) o).month == month
                && ((STCalendar) o).day == day;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** The key of the day in the scheme map: yyyyMMdd, as the library writes it. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
