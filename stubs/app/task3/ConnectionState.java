// Stand-in for media3's ConnectionState (what a session sends a controller on connecting), fields under the names the
// code uses.
package app.task3;

import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.os.Bundle;

import com.google.common.collect.ImmutableList;

public class ConnectionState {
    public int libraryVersion;
    public int interfaceVersion;
    public SessionBinder sessionBinder;
    public PendingIntent sessionActivity;
    public Object sessionCommands;
    public Object playerCommandsFromSession;
    public Object playerCommandsFromPlayer;
    public ImmutableList customLayout = ImmutableList.of();
    public ImmutableList mediaButtonPreferences = ImmutableList.of();
    public ImmutableList commandButtons = ImmutableList.of();
    public Bundle tokenExtras = Bundle.EMPTY;
    public Bundle sessionExtras = Bundle.EMPTY;
    public PlayerInfo playerInfo;
    public MediaSession.Token platformToken;
}
