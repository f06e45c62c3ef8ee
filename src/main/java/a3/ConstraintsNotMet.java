/*
 * ConstraintsState subtype that carries an int reason and compares by that value alone.
 */
package a3;

public final class ConstraintsNotMet extends ConstraintsState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances with the same reason are equal, and hashCode uses only reason, so they
        // hash alike.
        if (this != obj) {
            return (obj instanceof ConstraintsNotMet) && this.reason == ((ConstraintsNotMet) obj).reason;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.c_2.m(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
