package player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.web.EventBus;
import collections.EmptyMap;
import com.zennodor.stay.util.Event;

/**
 * Receives the broadcasts of the picture-in-picture action buttons of VideoPlayerActivity:
 * media_control_play posts VideoPlayerPIPResume and media_control_pause posts
 * VideoPlayerPIPPause, which the tab bar hands on to the video in the page.
 */
public final class MediaControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("media_control_play".equals(action)) {
            EventBus.postDelayed(new Event.VideoPlayerPIPResume(EmptyMap.INSTANCE), 0L);
        } else if ("media_control_pause".equals(action)) {
            EventBus.postDelayed(new Event.VideoPlayerPIPPause(EmptyMap.INSTANCE), 0L);
        }
    }
}
