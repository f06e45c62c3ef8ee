// Stand-in for com.haibin.calendarview.Calendar (the calendar library renamed into the app package; not served):
// the day a cell draws, with the fields the app's STMonthView/STWeekView read.
package com.zennodor.stay.calendarview;

public class STCalendar {
    public int year;
    public int month;
    public int day;
    public boolean isCurrentDay;
    public boolean isCurrentMonth;
}
