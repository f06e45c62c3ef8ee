// Stand-in for the shrunk name of media3's ConnectionState (what a session sends a connecting controller; B = the
// bundle key of its in-process binder, b = toBundle for an interface version).
package r2;

import android.os.Bundle;

public class k_2 {
    public static final String B = "in_process_binder";

    public final int libraryVersion;
    public final int sessionInterfaceVersion;
    public final Object[] values;

    public k_2(int libraryVersion, int sessionInterfaceVersion, Object sessionBinder, Object sessionActivity, Object trackSelectionParameters,
               Object audioAttributes, Object customLayout, Object sessionCommands, Object mediaMetadata, Object commandsBundle, Object playerInfo,
               Object sessionExtras, Object playerCommands, android.media.session.MediaSession.Token platformToken) {
        this.libraryVersion = libraryVersion;
        this.sessionInterfaceVersion = sessionInterfaceVersion;
        this.values = new Object[] {sessionBinder, sessionActivity, trackSelectionParameters, audioAttributes, customLayout, sessionCommands,
                mediaMetadata, commandsBundle, playerInfo, sessionExtras, playerCommands, platformToken};
    }

    public Bundle b(int controllerInterfaceVersion) {
        Bundle bundle = new Bundle();
        bundle.putInt("libraryVersion", libraryVersion);
        bundle.putInt("sessionInterfaceVersion", sessionInterfaceVersion);
        return bundle;
    }
}
