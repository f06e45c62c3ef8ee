/*
 * Plays a video in a picture-in-picture window and ties that window's life to the rest of the app
 * through EventBus. onCreate enters picture-in-picture at once, sized from the width and height
 * extras, and posts VideoPlayerPIPStart. It also registers pipReceiver for the play and pause
 * broadcasts that the window's action buttons send. setupViews sizes the player and title bar from
 * the same extras and subscribes to the player events. The activity finishes whenever it is shown
 * outside picture-in-picture: onResume then sets restoreOnDestroy so onDestroy posts
 * VideoPlayerPIPRestore, while onStop inside the window posts VideoPlayerPIPFinish instead.
 */
package com.zennodor.stay.ui.web;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.tabs2.BaseActivity;

import androidx.viewbinding.ViewBinding;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.VideoPlayerWebView;
import com.zennodor.stay.util.Event;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.PageVideoPlayerBinding;

import java.util.ArrayList;

import app.lifecycle.ActivityStackTracker;

import player.MediaControlReceiver;
import player.VideoPlayerEventHandler;

import app.web.EventBus;

public class VideoPlayerActivity extends BaseActivity {

    /**
     * Set only by onResume when the activity comes to the front outside picture-in-picture;
     * onDestroy reads it to decide whether to post VideoPlayerPIPRestore.
     */
    public boolean restoreOnDestroy = false;
    /**
     * Kept as a field so one builder carries the aspect ratio and the actions that onCreate sets
     * before entering picture-in-picture.
     */
    public final PictureInPictureParams.Builder pipParamsBuilder = new PictureInPictureParams.Builder();
    /**
     * Registered in onCreate and unregistered in onDestroy; it receives the media_control_play and
     * media_control_pause broadcasts sent by the picture-in-picture actions.
     */
    public final MediaControlReceiver pipReceiver = new MediaControlReceiver();

    @Override
    public final void setupViews() {
        int targetWidth = getIntent().getIntExtra("width", -1);
        int targetHeight = getIntent().getIntExtra("height", -1);

        // The layout's own ratios stay unless both extras are positive. With width 1280 and height
        // 720 the player gets "H,1280:720", where H makes ConstraintLayout derive the height from
        // the width, and the title bar gets "H,1280:144", a fifth of the video height.
        if (targetWidth > 0 && targetHeight > 0) {
            ConstraintLayout.LayoutParams rateLayoutParams = (ConstraintLayout.LayoutParams) ((PageVideoPlayerBinding) binding).videoPlayer.getLayoutParams();
            rateLayoutParams.dimensionRatio = "H," + targetWidth + ":" + targetHeight;
            ((PageVideoPlayerBinding) binding).videoPlayer.setLayoutParams(rateLayoutParams);

            int titleBarHeight = targetHeight / 5;
            ConstraintLayout.LayoutParams titleRateLayoutParams = (ConstraintLayout.LayoutParams) ((PageVideoPlayerBinding) binding).titleBar.getLayoutParams();
            titleRateLayoutParams.dimensionRatio = "H," + targetWidth + ":" + titleBarHeight;
            ((PageVideoPlayerBinding) binding).titleBar.setLayoutParams(titleRateLayoutParams);
        }

        ((PageVideoPlayerBinding) binding).titleBar.setText(getIntent().getStringExtra("title"));
        // Each event gets its own VideoPlayerEventHandler, told apart by an int from 0 to 4 and
        // subscribed with this activity as the context.
        EventBus.subscribeWithContext(Event.VideoCandidateRemote.getName(), this, new VideoPlayerEventHandler(this, 0));
        EventBus.subscribeWithContext(Event.VideoCaptureStream.getName(), this, new VideoPlayerEventHandler(this, 1));
        EventBus.subscribeWithContext(Event.VideoTagDidUpdate.getName(), this, new VideoPlayerEventHandler(this, 2));
        EventBus.subscribeWithContext(Event.VideoTagDidSet.getName(), this, new VideoPlayerEventHandler(this, 3));
        EventBus.subscribeWithContext(Event.VideoPlayerPIPShouldClose.getName(), this, new VideoPlayerEventHandler(this, 4));
    }

    @Override
    public final ViewBinding createBinding() {
        // i always holds the id of the view being checked, so when a check fails the exception
        // names that view.
        View inflate = getLayoutInflater().inflate(R.layout.page_video_player, null, false);
        int i = R.id.explore_container;
        ProgressBar progressBar = (ProgressBar) b_2.n(inflate, R.id.explore_container);
        if (progressBar != null) {
            i = R.id.ff_title_bar;
            TextView textView = (TextView) b_2.n(inflate, R.id.ff_title_bar);
            if (textView != null) {
                i = R.id.webview;
                VideoPlayerWebView webview = (VideoPlayerWebView) b_2.n(inflate, R.id.webview);
                if (webview != null) {
                    return new PageVideoPlayerBinding((ConstraintLayout) inflate, progressBar, textView, webview);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * An action of 0 builds a play broadcast and any other value builds a pause broadcast. The
     * title string serves as both the title and the content description, and FLAG_IMMUTABLE is
     * required for PendingIntents on newer Android versions.
     */
    public final RemoteAction createPipAction(@DrawableRes int icon, @StringRes int title, int action) {
        return new RemoteAction(
                Icon.createWithResource(this, icon),
                getString(title),
                getString(title),
                PendingIntent.getBroadcast(
                        this,
                        DEFAULT_FLAG,
                        new Intent(action == 0 ? "media_control_play" : "media_control_pause"),
                        PendingIntent.FLAG_IMMUTABLE
                )
        );
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On leaving picture-in-picture there are two cases. If ActivityStackTracker reports the
        // app resumed, the video is handed back through VideoPlayerPIPRestore and this activity
        // ends; otherwise the window is made fully transparent instead of being shown.
        if (!isInPictureInPictureMode()) {
            if (ActivityStackTracker.instance.isResumed) {
                EventBus.postDelayed(new Event.VideoPlayerPIPRestore(null), 0L);
                finish();
            } else {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 0.0F;
                getWindow().setAttributes(layoutParams);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int targetWidth = getIntent().getIntExtra("width", -1);
        int targetHeight = getIntent().getIntExtra("height", -1);

        // With 1280 by 720 the title bar is 144, so the window ratio is 1280:864; without valid
        // extras the ratio falls back to 16:11.
        if (targetWidth > 0 && targetHeight > 0) {
            // The picture-in-picture window also holds the title bar, a fifth of the video height.
            int titleBarHeight = targetHeight / 5;
            pipParamsBuilder.setAspectRatio(new Rational(targetWidth, titleBarHeight + targetHeight));
        } else {
            pipParamsBuilder.setAspectRatio(new Rational(16, 11));
        }

        // Only a pause action is offered when the window opens, built with action 1.
        ArrayList<RemoteAction> actions = new ArrayList<>();
        actions.add(createPipAction(R.drawable.ic_pause, R.string.Pause, 1));
        pipParamsBuilder.setActions(actions);
        enterPictureInPictureMode(pipParamsBuilder.build());

        EventBus.postDelayed(new Event.VideoPlayerPIPStart(null), 0L);

        IntentFilter intentFilter = new IntentFilter("media_control_play");
        intentFilter.addAction("media_control_pause");

        // On Android 13 (TIRAMISU) and later, runtime receivers take an export flag, and
        // RECEIVER_NOT_EXPORTED limits this one to broadcasts from the app itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pipReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pipReceiver, intentFilter);
        }
    }

    @Override
    public final void onDestroy() {
        // The restore event is posted only when onResume set the flag, not when onStop ended the
        // activity from inside the window.
        if (restoreOnDestroy) {
            EventBus.postDelayed(new Event.VideoPlayerPIPRestore(null), 0L);
        }
        // This pairs with the registration in onCreate, and the player view is destroyed before
        // super.onDestroy runs.
        unregisterReceiver(pipReceiver);
        ((PageVideoPlayerBinding) binding).videoPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reaching the resumed state outside picture-in-picture ends the activity and asks
        // onDestroy to hand the video back.
        if (!isInPictureInPictureMode()) {
            restoreOnDestroy = true;
            finish();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping while still in picture-in-picture, as happens when the window is dismissed,
        // posts VideoPlayerPIPFinish and ends the activity without a restore.
        if (isInPictureInPictureMode()) {
            EventBus.postDelayed(new Event.VideoPlayerPIPFinish(null), 0L);
            finish();
        }
    }

    /**
     * Used as the request code of the picture-in-picture PendingIntents.
     */
    public static final int DEFAULT_FLAG = 0;
}
