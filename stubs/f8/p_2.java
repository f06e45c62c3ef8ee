// Stand-in for the shrunk kotlinx.coroutines.flow top-level functions merged into f8.p_2
// (SharedFlowKt.MutableSharedFlow, FlowKt.distinctUntilChanged): hands on to them.
package f8;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class p_2 {
    private p_2() {
    }

    /** MutableSharedFlow$default(replay, extraBufferCapacity = 0, onBufferOverflow, mask): bit 1 = default replay, bit 4 = default overflow. */
    public static MutableSharedFlow a(int replay, int mask, BufferOverflow onBufferOverflow) {
        if ((mask & 1) != 0) {
            replay = 0;
        }
        if ((mask & 4) != 0 || onBufferOverflow == null) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        return SharedFlowKt.MutableSharedFlow(replay, 0, onBufferOverflow);
    }

    /** distinctUntilChanged */
    public static Flow c(Flow flow) {
        return FlowKt.distinctUntilChanged(flow);
    }
}
