// Stand-in for a shrunk Fetch2 result callback (a Func lambda told apart by its kind); the result is not used.
package app.task3;

public class ActionCode implements A7.m_2 {
    public final int kind;

    public ActionCode(int kind) {
        this.kind = kind;
    }

    @Override
    public void j(Object result) {
    }
}
