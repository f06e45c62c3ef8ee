// Stand-in for the shrunk name of WorkManager's WorkerWrapper: c = its work spec.
package W2;

public class r_2 {
    public Object c;
}
