/*
 * Runnable posted by VideoPlayerFragment that does one of three jobs, chosen by kind. Each branch
 * reads the fragment's binding or fields when it runs, not when the task is built.
 */
package app.player.ui;

import base.BindingFragment;

import binding.SearchAdapter;

import app.browser.tab.PlaybackReporter;

import app.web.ViewUtils;

import android.graphics.Rect;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

public final class PlayerTask implements Runnable {

    // 0: exclude the root from system gestures, 1: scroll the speed list, other: report the progress
    public final int kind;
    public final VideoPlayerFragment owner;

    public PlayerTask(VideoPlayerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BindingFragment<?> fragment = owner;
                // Before layout the root's width is 0 and no rect is set. Otherwise the whole root
                // area is excluded from system gestures.
                if (((SearchAdapter) fragment.binding).root.getWidth() > 0) {
                    Rect rect = new Rect(0, 0, ((SearchAdapter) fragment.binding).root.getWidth(), ((SearchAdapter) fragment.binding).root.getHeight());
                    ((SearchAdapter) fragment.binding).root.setSystemGestureExclusionRects(Collections.singletonList(rect));
                    break;
                }
                break;
            case 1:
                VideoPlayerFragment playerFragment = owner;
                SpeedAdapter speedAdapter = playerFragment.speedAdapter;
                RecyclerView recyclerView = ((SearchAdapter) playerFragment.binding).speedList;
                speedAdapter.getClass();
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(3, ViewUtils.dpToPx(40));
                break;
            default:
                VideoPlayerFragment videoPlayerFragment = owner;
                PlaybackReporter stPlayStateListener = videoPlayerFragment.listener;
                // Without a reporter, the progress is not sent.
                if (stPlayStateListener != null) {
                    stPlayStateListener.sendPlaybackState("move", videoPlayerFragment.progress);
                    break;
                }
                break;
        }
    }
}
