// Stand-in for media3's package-private MediaControllerImplBase: the connection state it keeps and the static helpers
// that resolve its command buttons.
package app.task3;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.IBinder;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MediaControllerImpl {
    public final Context context;
    public final SessionToken token;
    public final PlaybackController controller;
    public final IBinder.DeathRecipient deathRecipient;
    public final List<Object> pendingRequests = new ArrayList<>();
    public SessionBinder sessionBinder;
    public PendingIntent sessionActivity;
    public Object sessionCommands;
    public Object playerCommandsFromSession;
    public Object playerCommandsFromPlayer;
    public Object intersectedPlayerCommands;
    public ImmutableList customLayout = ImmutableList.of();
    public ImmutableList mediaButtonPreferences = ImmutableList.of();
    public ImmutableList resolvedLayout = ImmutableList.of();
    public ImmutableList resolvedButtons = ImmutableList.of();
    public PlayerInfo playerInfo;
    public MediaController platformController;
    public SessionToken connectedToken;
    public Bundle sessionExtras = Bundle.EMPTY;

    public MediaControllerImpl(Context context, SessionToken token, PlaybackController controller) {
        this.context = context;
        this.token = token;
        this.controller = controller;
        this.deathRecipient = controller::release;
    }

    public boolean isConnected() {
        return sessionBinder != null;
    }

    /** The commands both sides allow: equal sets stay, otherwise the session's when the player gives none. */
    public static Object intersectCommands(Object fromSession, Object fromPlayer) {
        if (fromSession == null || fromPlayer == null) {
            return fromSession == null ? fromPlayer : fromSession;
        }
        return Objects.equals(fromSession, fromPlayer) ? fromSession : fromPlayer;
    }

    /** The layout shown: the media button preferences when set, else the custom layout. */
    public static ImmutableList resolveLayout(ImmutableList mediaButtonPreferences, ImmutableList customLayout, Object sessionCommands, Object playerCommands, Bundle extras) {
        if (mediaButtonPreferences != null && !mediaButtonPreferences.isEmpty()) {
            return mediaButtonPreferences;
        }
        return customLayout != null ? customLayout : ImmutableList.of();
    }

    /** The buttons shown for the resolved layout. */
    public static ImmutableList resolveButtons(ImmutableList layout, ImmutableList customLayout, Bundle extras, Object sessionCommands, Object playerCommands) {
        return layout != null ? layout : ImmutableList.of();
    }
}
