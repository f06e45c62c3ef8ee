// Stand-in for the shrunk MediaMetricsListener report lambdas: hands one built event (kind 4 network, 5 error, 7
// state) to the platform metrics session; here it only keeps the event.
package exoplayer;

public class ReportTask implements Runnable {
    public final Object listener;
    public final int kind;
    public final Object event;

    public ReportTask(Object listener, int kind, Object event) {
        this.listener = listener;
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void run() {
    }
}
