// Stand-in for the shrunk name of Fetch2's com.tonyodev.fetch2core.Func<R> (Fetch2 is not served): j = call(result).
package A7;

public interface m_2 {
    void j(Object result);
}
