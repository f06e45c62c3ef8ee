package app.futures;

import app.action.TabManager;
import app.callback.ComponentHolder;
import app.player.ui.VideoBean;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.zennodor.stay.ui.BrowserActivity;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Runnable shared by two shrunk roles; kind picks the role.
 * kind 0: the listener Futures.addCallback registers (target = the done future, arg = its FutureCallback): hands the
 * future's value to onSuccess, or its failure to onFailure.
 * kind 4: the hidden sniffer's message for the browser (target = the message, arg = BrowserActivity), run on the UI
 * thread: the sniffer page is torn down and the first media URL of the message (a JSON list of media maps, each with
 * downloadUrl and an optional qualityList) becomes the video source; playback is prepared when it was waiting.
 */
public final class PendingTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public PendingTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                String message = (String) target;
                BrowserActivity activity = (BrowserActivity) arg;
                ComponentHolder.getInstance().destroyWebView();
                String url = firstMediaUrl(message);
                if (url == null) {
                    return;
                }
                VideoBean video = TabManager.getInstance().settings;
                video.srcUrl = url;
                video.fetching = false;
                if (activity.resumePending) {
                    activity.preparePlayback();
                }
                return;
            }
            default: {
                // The future is done: the callback runs at once.
                Futures.addCallback((ListenableFuture) target, (FutureCallback) arg, MoreExecutors.directExecutor());
                return;
            }
        }
    }

    /** The first non-empty downloadUrl of the message's media list (or of a media's quality list), else null. */
    static String firstMediaUrl(String message) {
        try {
            String text = message.trim();
            JSONArray list = text.startsWith("[") ? new JSONArray(text) : new JSONArray().put(new JSONObject(text));
            for (int i = 0; i < list.length(); i++) {
                JSONObject media = list.optJSONObject(i);
                if (media == null) {
                    continue;
                }
                String url = media.optString("downloadUrl", "");
                if (!url.isEmpty()) {
                    return url;
                }
                JSONArray qualities = media.optJSONArray("qualityList");
                if (qualities != null) {
                    for (int j = 0; j < qualities.length(); j++) {
                        JSONObject quality = qualities.optJSONObject(j);
                        String qualityUrl = quality != null ? quality.optString("downloadUrl", "") : "";
                        if (!qualityUrl.isEmpty()) {
                            return qualityUrl;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
