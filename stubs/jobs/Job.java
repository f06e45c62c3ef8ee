// Stand-in for a library job handed to a JobListener merged into app.action.CalendarItemStyle: finish() marks it done.
package jobs;

public class Job {
    public volatile boolean finished;

    public void finish() {
        finished = true;
    }
}
