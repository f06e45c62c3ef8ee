// Stand-in for the shrunk name of WorkManager's Scheduler (a = cancel(workSpecId)).
package W2;

public interface h_2 {
    void a(String workSpecId);
}
