// Stand-in for media3 session internals with no public counterpart (BitmapCallbackTask kinds 0-5, not called by the app): MediaSessionImpl.
package app.task3;

import android.content.Intent;

import androidx.media3.common.Player;

public class SessionImpl {
    public LegacyStub legacyStub = new LegacyStub();
    public PlayerWrapper playerWrapper;
    public PlayerListener playerListener;
    public PlayerInfo playerInfo;
    public SessionPlayer player;

    public void onAvailableCommandsChanged(Player.Commands commands) {
    }

    public boolean isReleased() {
        return false;
    }

    public Boolean canResume() {
        return Boolean.FALSE;
    }

    public QualityAdapter getNotificationController() {
        return null;
    }

    public boolean onMediaButtonIntent(QualityAdapter controller, Intent intent) {
        return false;
    }
}
