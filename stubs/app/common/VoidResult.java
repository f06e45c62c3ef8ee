// Stand-in for media3 session's void task result (the value a session task returns when it has nothing to give).
package app.common;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
