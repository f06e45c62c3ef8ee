// Stand-in for the shrunk name of WorkManager's ExecutionListener: d = onExecuted(id, needsReschedule).
package W2;

public interface c_2 {
    void d(e3.j id, boolean needsReschedule);
}
