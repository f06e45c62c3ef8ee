// Stand-in for the shrunk view of media3's MediaControllerImplBase: the command sets, layouts and listeners a
// session update changes, and the binder stub it calls the session with.
package mediasession;

import android.os.Bundle;

import media.PlayerCommands;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class ControllerImpl {
    public boolean connected;
    public PlayerCommands playerCommandsFromSession = new PlayerCommands();
    public PlayerCommands playerCommandsFromPlayer = new PlayerCommands();
    public PlayerCommands intersectedCommands = new PlayerCommands();
    public SessionCommandSet sessionCommands = new SessionCommandSet();
    public ImmutableList customLayout = ImmutableList.of();
    public ImmutableList mediaButtonPreferences = ImmutableList.of();
    public ImmutableList sessionButtons = ImmutableList.of();
    public Bundle sessionExtras = new Bundle();
    public int commandFlags;
    public final Listeners listeners = new Listeners();
    public ControllerHandle controller = new ControllerHandle();
    public Object stub;
    public final List<SessionResult> results = new ArrayList<>();

    public boolean isConnected() {
        return connected;
    }

    /** MediaControllerImplBase.handleResult / setFutureResult for a session result. */
    public void handleResult(SessionController controller, SessionResult result) {
        results.add(result);
    }

    /** createIntersectedCommandsEnsuringCommandReleaseAvailable(fromSession, fromPlayer) */
    public static PlayerCommands intersectCommands(PlayerCommands fromSession, PlayerCommands fromPlayer) {
        return fromSession != null ? fromSession : fromPlayer;
    }

    /** CommandButton.copyWithUnavailableButtonsDisabled (custom layout) */
    public static ImmutableList resolveLayout(ImmutableList buttons, Bundle extras, SessionCommandSet sessionCommands,
            PlayerCommands playerCommands, int flags) {
        return buttons != null ? buttons : ImmutableList.of();
    }

    /** media button preferences from the custom layout */
    public static ImmutableList resolvePreferences(ImmutableList layout, Bundle extras, int flags,
            SessionCommandSet sessionCommands, PlayerCommands playerCommands) {
        return layout != null ? layout : ImmutableList.of();
    }

    /** ListenerSet: queued events by flag. */
    public static class Listeners {
        public final List<Object[]> queued = new ArrayList<>();

        public void queueEvent(int flag, Object event) {
            queued.add(new Object[] { flag, event });
        }
    }
}
