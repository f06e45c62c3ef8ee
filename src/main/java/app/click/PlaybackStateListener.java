/*
 * Listens for player state reports through C. On state 3, while the activity's media is marked
 * prepared, it calls O() on the player, sends a "pause" event 17 to the tab's web view and clears
 * mediaPrepared.
 */
package app.click;

import com.zennodor.stay.ui.BrowserActivity;
import g1.V_2;
import app.browser.tab.BrowserFragment;
import app.util.WebViewEvaluator;

public final class PlaybackStateListener implements V_2 {
    public final BrowserActivity activity;

    public PlaybackStateListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void C(int state) {
        if (state == 3) {
            BrowserActivity activity = this.activity;
            if (activity.mediaPrepared) {
                session.MediaController player = activity.player;
                if (player != null) {
                    player.pause();
                }
                app.browser.tab.WebStack webStack = activity.webStack;
                if (webStack == null) {
                    T7.h_2.j("webStack");
                    throw null;
                }
                WebViewEvaluator.dispatchWebEvent(webStack.getCurrentPage().getWebView(), 17, G7.x_2.G(new kotlin.Pair("name", "pause")));
                // The flag is cleared last, so a null webStack throws before the flag resets.
                activity.mediaPrepared = false;
            }
        }
    }
}
