package app.tasks;

/** Callbacks handed to Fetch calls whose result needs no action (kind 19: delete of a download's requests). */
public final class FetchCallbacks implements A7.m_2 {
    public final int kind;

    public FetchCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void j(Object result) {
    }
}
