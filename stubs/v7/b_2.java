// Stand-in for the shrunk Fetch2 callback class v7.b_2 (Fetch2 is not served). Kind 1: the success callback of
// resume(ids): when no download was resumed (the id is unknown), hands REQUEST_DOES_NOT_EXIST to the error callback.
package v7;

import java.util.List;

public final class b_2 implements A7.m_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public b_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void j(Object result) {
        if (kind == 1 && (result == null || (result instanceof List && ((List) result).isEmpty()))) {
            if (second instanceof A7.m_2) {
                ((A7.m_2) second).j(q7.e_2.REQUEST_DOES_NOT_EXIST);
            }
        }
    }
}
