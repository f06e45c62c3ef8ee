/*
 * Applies to work specs whose j.a equals 5 and judges d_2 tracker values. Every instance reports
 * the same limit of 7, which ConstraintEmitter wraps into the state it emits.
 */
package app.state;

import V2.q_2;
import a3.NetworkState;
import c3.e_2;
import app.adapter2.o_2;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkMeteredController extends ConstraintController {

    public final int limit;

    static {
        // Builds the prefixed log tag; the result is only null-checked.
        Intrinsics.checkNotNullExpressionValue(q_2.f("NetworkMeteredCtrlr"), "tagWithPrefix(\"NetworkMeteredCtrlr\")");
    }

    @Override
    public final int getLimit() {
        return this.limit;
    }

    @Override
    public final boolean isConstrained(o_2 workSpec) {
        return workSpec.j.a == 5;
    }

    @Override
    public final boolean isSatisfiedBy(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        Intrinsics.checkNotNullParameter(networkState, "value");
        // True unless a and c are both set; a null value throws before any field is read.
        return !(networkState.isConnected && networkState.isMetered);
    }

    public NetworkMeteredController(e_2 constraintTracker) {
        super(constraintTracker);
        this.limit = 7;
    }
}
