/*
 * Reacts to events passed in as Function1 calls, with the kind chosen at construction. Kind 0
 * reads a download total and the first download's progress from the event's user info and updates
 * the holder's DownloadWidget. A total of zero resets the widget; otherwise the widget shows a
 * spinning or filled progress ring plus an icon or count badge. Any other kind reloads the
 * holder's extension adapter and then posts a DelayedRunnable to that adapter's handler. Both
 * branches return null.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodor.stay.ui.widget.DownloadWidget;
import com.zennodor.stay.ui.widget.STProgressCircleView;
import com.zennodor.stay.util.Event;

import java.util.Map;

import animation.ProgressUpdateListener;
import app.action.TabManager;
import app.bookmarks.SyncTab;
import app.web.ViewUtils;
import tasks.DelayedRunnable;
import app.util.FlagUtil;

public final class ExtensionEventHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final AddressBarHolder owner;

    public ExtensionEventHandler(AddressBarHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object event) {
        ExtensionListAdapter adapter;
        Event typedEvent = (Event) event;
        AddressBarHolder holder = this.owner;

        switch (this.kind) {
            case 0:
                Map<String, Object> map = typedEvent.getUserInfo();


                final int total = ViewUtils.toInt(map.get("total"));
                // A zero total resets the widget and sets HasDownload to true in the active tab's
                // cache, if a tab is active. setVisibility is not called on this path.
                if (total == 0) {
                    holder.downloadWidget.reset();
                    SyncTab tab = TabManager.getInstance().activeTab;
                    if (tab != null) {
                        tab.cache.put("HasDownload", Boolean.TRUE);
                    }
                } else {
                    double progress = ViewUtils.toDouble(map.get("firstDownloadProcess"));
                    double d = 0.0d;
                    // No progress yet: spin indefinitely
                    if (d == progress) {
                        DownloadWidget widget = holder.downloadWidget;
                        STProgressCircleView circleView = widget.progressView;
                        // The check against state 2 keeps repeated zero-progress events from
                        // starting a second animator while one is already set up. The animator
                        // sweeps 0 to 360 over 1500 ms and repeats with no end (repeat count -1).
                        if (!FlagUtil.matches(circleView.state, 2)) {
                            circleView.state = 2;
                            circleView.animator = ValueAnimator.ofFloat(0.0f, 360.0f);
                            circleView.animator.setDuration(1500L);
                            circleView.animator.setInterpolator(new LinearInterpolator());
                            circleView.animator.setRepeatCount(-1);
                            circleView.animator.addUpdateListener(new ProgressUpdateListener(5, circleView));
                            circleView.animator.start();
                        }
                    } else {
                        DownloadWidget widget = holder.downloadWidget;

                        STProgressCircleView circleView = widget.progressView;

                        // Once progress is above zero, a running spinner is ended. The ring then
                        // moves to state 3 with its start angle reset to 0, so the sweep set below
                        // is drawn from a fixed origin.
                        if (FlagUtil.matches(circleView.state, 2)) {
                            ValueAnimator animator = circleView.animator;
                            animator.end();
                            circleView.state = 3;
                            circleView.startAngle = 0.0f;
                        }
                    }

                    DownloadWidget widget = holder.downloadWidget;
                    widget.count = total;

                    TextView textView = widget.countView;
                    ImageView imageView = widget.iconView;

                    // A total of exactly one shows the icon badge in place of a number. Two or
                    // more show the count as text; for example, total 3 sets the text to 3.
                    if (total == 1) {
                        imageView.setImageResource(R.drawable.ic_extension_badge);
                        imageView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                    }

                    if (total > 1) {
                        textView.setText(String.valueOf(total));
                    }

                    STProgressCircleView circleView = widget.progressView;
                    if (progress > d) {
                        circleView.state = 3;
                        // Progress is treated as a fraction of a full turn and capped at 360
                        // degrees. For example, 0.25 gives 90, and 1.2 gives 432, which is capped
                        // to 360.
                        circleView.sweepAngle = Math.min(360, (int) (progress * 360.0d));
                        circleView.invalidate();
                    }
                    widget.setVisibility(View.VISIBLE);
                }
                return null;

            default:
                // The item list is reloaded first. The runnable is then posted to the handler, so
                // it runs on a later pass of that handler's looper, after loading has returned.
                adapter = holder.adapter;
                adapter.loadExtensions();

                adapter = holder.adapter;
                Handler handler = adapter.handler;
                DelayedRunnable runnable = new DelayedRunnable(29, adapter);
                handler.post(runnable);

                return null;
        }
    }
}
