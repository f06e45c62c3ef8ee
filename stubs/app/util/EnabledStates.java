// Stand-in for a shrunk library helper (app.click.ConfigurableLambda kind 11): isEnabled(state) is true for
// Boolean.TRUE and for any non-null value that is not a Boolean.
package app.util;

public final class EnabledStates {
    private EnabledStates() {
    }

    public static boolean isEnabled(Object state) {
        return state instanceof Boolean ? (Boolean) state : state != null;
    }
}
