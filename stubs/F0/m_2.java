// Stand-in for the shrunk name of Fetch2's com.tonyodev.fetch2.exception.FetchException (Fetch2 is not served).
package F0;

public class m_2 extends RuntimeException {
    public m_2(String message) {
        super(message);
    }
}
