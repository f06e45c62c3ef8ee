package app.player.ui;

import base.BindingFragment;

import binding.SearchAdapter;

import app.callbacks.ActionCallback;

import app.click.DispatchClickListener;
import app.click.DispatchingTouchListener;

import app.ruletag.OaidCallback;

import sheet.DragState;

import app.browser.tab.DeferredTask;
import app.browser.tab.PlaybackReporter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.UnmodifiableListIterator;
import y6.M_2;

public class VideoPlayerFragment extends BindingFragment<SearchAdapter> {

    public final Handler handler = new Handler();
    public final DragState helper = new DragState();
    public PlaybackReporter listener;
    public boolean playing;
    public float progress;
    public float progressMax;
    public boolean seeking;
    public PlayerTask pendingTask;
    public ControlAdapter controlAdapter;
    public SpeedAdapter speedAdapter;

    @Override
    public final void setup() {
        ((SearchAdapter) binding).root.post(new PlayerTask(this, 0));
        ((SearchAdapter) binding).playButton.setOnClickListener(new DispatchClickListener(5, this));
        ((SearchAdapter) binding).seekLayout.setOnTouchListener(new DispatchingTouchListener(3, this));
        final SpeedAdapter speedAdapter = new SpeedAdapter();
        speedAdapter.handler = new Handler(Looper.getMainLooper());
        Object[] speedItems = {SpeedItem.create("0.25", false), SpeedItem.create("0.5", false), SpeedItem.create("0.75", false), SpeedItem.create("1", true),
                SpeedItem.create("1.25", false), SpeedItem.create("1.5", false), SpeedItem.create("1.75", false), SpeedItem.create("2", false)};
        // read before the lists are built, the value itself is not used
        UnmodifiableListIterator listState = M_2.b;
        y6.s_2.c(8, speedItems);
        speedAdapter.items = M_2.h(8, speedItems);
        this.speedAdapter = speedAdapter;
        speedAdapter.clickListener = new ActionCallback(16, this);
        ((SearchAdapter) binding).speedList.setAdapter(speedAdapter);
        ((SearchAdapter) binding).speedList.post(new PlayerTask(this, 1));
        final ControlAdapter controlAdapter = new ControlAdapter();
        controlAdapter.handler = new Handler(Looper.getMainLooper());
        Object[] controlItems = new Object[3];
        ControlItem pipItem = new ControlItem();
        pipItem.key = "pip";
        pipItem.iconOn = 2131231083;
        pipItem.iconOff = 2131231084;
        pipItem.selected = false;
        controlItems[0] = pipItem;
        ControlItem mutedItem = new ControlItem();
        mutedItem.key = "muted";
        mutedItem.iconOn = 2131231061;
        mutedItem.iconOff = 2131231062;
        mutedItem.selected = false;
        controlItems[1] = mutedItem;
        ControlItem repeatItem = new ControlItem();
        repeatItem.key = "repeat";
        repeatItem.iconOn = 2131231100;
        repeatItem.iconOff = 2131231101;
        repeatItem.selected = false;
        controlItems[2] = repeatItem;
        y6.s_2.c(3, controlItems);
        controlAdapter.items = M_2.h(3, controlItems);
        this.controlAdapter = controlAdapter;
        controlAdapter.clickListener = new OaidCallback(19, this);
        ((SearchAdapter) binding).controlList.setAdapter(controlAdapter);
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(final ViewGroup viewGroup) {
        final View inflate = this.getLayoutInflater().inflate(2131492989, viewGroup, false);
        int n = 2131296641;
        final ImageView imageView = (ImageView) android.support.v4.media.session.b_2.n(inflate, 2131296641);
        if (imageView != null) {
            n = 2131296676;
            final LinearLayout linearLayout = (LinearLayout) android.support.v4.media.session.b_2.n(inflate, 2131296676);
            if (linearLayout != null) {
                n = 2131296678;
                final RelativeLayout relativeLayout = (RelativeLayout) android.support.v4.media.session.b_2.n(inflate, 2131296678);
                if (relativeLayout != null) {
                    n = 2131296681;
                    final LinearLayout linearLayout2 = (LinearLayout) android.support.v4.media.session.b_2.n(inflate, 2131296681);
                    if (linearLayout2 != null) {
                        n = 2131296967;
                        final RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(inflate, 2131296967);
                        if (recyclerView != null) {
                            n = 2131296989;
                            final RecyclerView recyclerView2 = (RecyclerView) android.support.v4.media.session.b_2.n(inflate, 2131296989);
                            if (recyclerView2 != null) {
                                n = 2131297310;
                                final View thumbView = android.support.v4.media.session.b_2.n(inflate, 2131297310);
                                if (thumbView != null) {
                                    n = 2131297314;
                                    final View progressView = android.support.v4.media.session.b_2.n(inflate, 2131297314);
                                    if (progressView != null) {
                                        n = 2131297317;
                                        final View trackView = android.support.v4.media.session.b_2.n(inflate, 2131297317);
                                        if (trackView != null) {
                                            return new SearchAdapter((ConstraintLayout)inflate, imageView, relativeLayout, recyclerView, recyclerView2, thumbView, progressView, (View)trackView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
    }

    public final void updateProgress(float x) {
        this.progress = x / ((SearchAdapter) binding).trackView.getWidth() * this.progressMax;
    }

    public final void clearPipSelection() {
        final ControlAdapter controlAdapter = this.controlAdapter;
        com.google.common.collect.UnmodifiableListIterator iterator = controlAdapter.items.listIterator(0);
        while (iterator.hasNext()) {
            ControlItem item = (ControlItem) iterator.next();
            if (item.key.equals("pip")) {
                item.selected = false;
            }
        }
        controlAdapter.handler.post(new DeferredTask(8, controlAdapter));
    }

    public final void setPlaying(final boolean playing) {
        this.playing = playing;
        if (binding != null) {
            ((SearchAdapter) binding).playButton.setImageResource(playing ? 2131231077 : 2131231085);
        }
    }

    public final void updateSeekBarWidth() {
        if (binding != null) {
            final ViewGroup.LayoutParams layoutParams = ((SearchAdapter) binding).progressView.getLayoutParams();
            layoutParams.width = Math.round(this.progress / this.progressMax * ((SearchAdapter) binding).trackView.getWidth());
            ((SearchAdapter) binding).progressView.setLayoutParams(layoutParams);
            final ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams)((SearchAdapter) binding).thumbView.getLayoutParams();
            layoutParams2.leftMargin = layoutParams.width;
            ((SearchAdapter) binding).thumbView.setLayoutParams((ViewGroup.LayoutParams)layoutParams2);
        }
    }
}
