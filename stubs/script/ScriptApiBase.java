// Stand-in for the shrunk (R8-merged) base class that UserScriptApi extends (its no-argument constructor), which also holds the shrunk checkState(message, condition) outline.
package script;

public abstract class ScriptApiBase {
    public ScriptApiBase() {
    }

    /** Preconditions.checkState(condition, message), with the message first as the shrunk callers pass it. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Preconditions.checkArgument(condition) */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
