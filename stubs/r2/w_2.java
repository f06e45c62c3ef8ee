// Stand-in for the shrunk name of media3's MediaControllerImpl: N0 = isConnected, O0 = getAvailableSessionCommands,
// R0 = sendCustomCommand.
package r2;

import android.os.Bundle;

public class w_2 {
    public boolean connected;
    public u1_2 commands = u1_2.b;

    /** isConnected() */
    public boolean N0() {
        return connected;
    }

    /** getAvailableSessionCommands() */
    public u1_2 O0() {
        return commands;
    }

    /** sendCustomCommand(command, args): no session answers here, so the result is "not connected" (-100). */
    public D6.B_2 R0(t1_2 command, Bundle args) {
        return h1.d_2.w(new x1_2(-100));
    }
}
