/*
 * Checks constraint fields of a work spec and judges tracker values, with the integer mode
 * choosing the branch in every method. The constructor fixes mode and limit together, and
 * ConstraintEmitter passes the limit on whenever isSatisfiedBy returns true.
 */
package app.state;

import a3.NetworkState;
import android.os.Build;
import c3.a_2;
import c3.e_2;
import app.adapter2.o_2;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkController extends ConstraintController {
    // Selects which constraint this controller checks in each method.
    public final int mode;
    /**
     * This is 7 for modes 2 and 3, 9 for mode 4 and 6 for other modes; the a_2 constructor sets 5.
     */
    public final int limit;

    @Override
    public final int getLimit() {
        return this.limit;
    }

    @Override
    public final boolean isConstrained(o_2 workSpec) {
        switch (this.mode) {
            case 0:
                return workSpec.j.b;
            case 1:
                return workSpec.j.d;
            case 2:
                return workSpec.j.a == 2;
            case 3:
                // Network type 6 only counts from API 30 on.
                return workSpec.j.a == 3 || (Build.VERSION.SDK_INT >= 30 && workSpec.j.a == 6);
            // Reached by mode 4 and by any mode without its own case.
            default:
                return workSpec.j.e;
        }
    }

    @Override
    public final boolean isSatisfiedBy(Object obj) {
        // Modes 0 and 1 and the default negate a Boolean, so a null or non-Boolean value throws.
        switch (this.mode) {
            case 0:
                return !((Boolean) obj).booleanValue();
            case 1:
                return !((Boolean) obj).booleanValue();
            case 2:
                NetworkState networkState = (NetworkState) obj;
                Intrinsics.checkNotNullParameter(networkState, "value");
                // True unless a and b are both set, so a = true with b = false gives true.
                return !(networkState.isConnected && networkState.isValidated);
            case 3:
                NetworkState networkState2 = (NetworkState) obj;
                Intrinsics.checkNotNullParameter(networkState2, "value");
                // True whenever a is false; otherwise true only if c is set.
                return !networkState2.isConnected || networkState2.isMetered;
            default:
                return !((Boolean) obj).booleanValue();
        }
    }

    public NetworkController(e_2 constraintTracker, int i) {
        super(constraintTracker);
        this.mode = i;
        switch (i) {
            case 2:
                this.limit = 7;
                return;
            case 3:
                this.limit = 7;
                return;
            case 4:
                this.limit = 9;
                return;
            default:
                this.limit = 6;
                return;
        }
    }

    public NetworkController(a_2 tracker) {
        super(tracker);
        this.mode = 1;
        this.limit = 5;
    }
}
