// Stand-in for a shrunk Fetch2 result callback (a Func lambda with its kind and two captured values); the result
// is not used.
package callbacks;

public class ResultHandler implements A7.m_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void j(Object result) {
    }
}
