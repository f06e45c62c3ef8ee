package app.service;

/**
 * Process-wide service object that the script manage page creates lazily before it queues the
 * guest-to-account migration (OaidCallback, default onPageEvent branch). It carries no state of
 * its own; kind records how it was built.
 */
public final class ScriptService {
    public static ScriptService instance;

    public final int kind;

    public ScriptService(int kind) {
        this.kind = kind;
    }
}
