// Stand-in for a library job listener merged into app.action.CalendarItemStyle (start, complete, cancel).
package jobs;

public interface JobListener {
    void onStart(Job job);

    void onComplete(Job job);

    void onCancel();
}
