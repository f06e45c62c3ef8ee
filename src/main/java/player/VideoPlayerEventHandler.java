package player;

import android.app.RemoteAction;

import java.util.ArrayList;
import java.util.Map;

import app.storage.BaseDao;
import app.util.WebViewEvaluator;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.web.VideoPlayerActivity;
import com.zennodor.stay.util.Event;
import databinding.PageVideoPlayerBinding;
import kotlin.jvm.functions.Function1;

/**
 * Event handler of the picture-in-picture player, one per event, told apart by kind:
 * 0 VideoCandidateRemote (the page's ICE candidate, handed to the player page),
 * 1 VideoCaptureStream (the page's captured stream offer, handed to the player page),
 * 2 VideoTagDidUpdate and 3 VideoTagDidSet (play state: the window's action becomes pause while
 * playing and play while paused), 4 VideoPlayerPIPShouldClose (ends the activity).
 */
public final class VideoPlayerEventHandler implements Function1 {
    public final VideoPlayerActivity activity;
    public final int kind;

    public VideoPlayerEventHandler(VideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        Event event = (Event) arg;
        Map<String, Object> userInfo = event.getUserInfo();
        switch (kind) {
            case 0:
                dispatch(4, userInfo);
                return null;
            case 1:
                dispatch(1, userInfo);
                return null;
            case 2: {
                Object play = userInfo == null ? null : userInfo.get("play");
                if (play instanceof Boolean) {
                    setPlaying((Boolean) play);
                }
                return null;
            }
            case 3: {
                Object action = userInfo == null ? null : userInfo.get("action");
                if ("play".equals(action)) {
                    setPlaying(true);
                } else if ("pause".equals(action)) {
                    setPlaying(false);
                }
                return null;
            }
            default:
                activity.finish();
                return null;
        }
    }

    /** Runs the player page's CustomEvent with the event's data as its detail. */
    private void dispatch(int code, Map<String, Object> userInfo) {
        PageVideoPlayerBinding binding = (PageVideoPlayerBinding) activity.binding;
        if (binding == null) {
            return;
        }
        String data = BaseDao.gson.toJson(userInfo);
        binding.videoPlayer.evaluateJavascript(WebViewEvaluator.buildEventScript(code, "{detail: " + data + "}"), null);
    }

    /** Shows the pause action while the video plays and the play action while it is paused. */
    private void setPlaying(boolean playing) {
        if (!activity.isInPictureInPictureMode()) {
            return;
        }
        ArrayList<RemoteAction> actions = new ArrayList<>();
        if (playing) {
            actions.add(activity.createPipAction(R.drawable.ic_pause, R.string.Pause, 1));
        } else {
            actions.add(activity.createPipAction(R.drawable.ic_player_play, R.string.Play, 0));
        }
        activity.pipParamsBuilder.setActions(actions);
        activity.setPictureInPictureParams(activity.pipParamsBuilder.build());
    }
}
