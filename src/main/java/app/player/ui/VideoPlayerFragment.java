/*
 * Fragment for the media control bar. createBinding inflates fragment_media_bar and checks its
 * required views, then setup wires the play button, seek area, speed list and control list. The
 * seek position is kept in progress and scaled against progressMax and the track view's width.
 * updateProgress turns a touch x into a position, and updateSeekBarWidth turns that position back
 * into the filled bar width and thumb offset. clearPipSelection reads the control adapter built in
 * setup, so setup must run first.
 */
package app.player.ui;

import com.zennodor.stay.R;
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

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    public final Handler handler = new Handler();
    public final DragState helper = new DragState();
    public PlaybackReporter listener;
    public boolean playing;
    /**
     * Current position, in the same units as progressMax. updateProgress writes it;
     * updateSeekBarWidth and the "move" report read it.
     */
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
        // Eight speeds, with only "1" selected. Its index, 3, is the position PlayerTask scrolls
        // to.
        Object[] speedItems = {SpeedItem.create("0.25", false), SpeedItem.create("0.5", false), SpeedItem.create("0.75", false), SpeedItem.create("1", true),
                SpeedItem.create("1.25", false), SpeedItem.create("1.5", false), SpeedItem.create("1.75", false), SpeedItem.create("2", false)};
        // read before the lists are built, the value itself is not used
        UnmodifiableListIterator listState = M_2.b;
        y6.s_2.c(8, speedItems);
        // Stored as an immutable list: the row count is fixed, and only the items' own fields can
        // change.
        speedAdapter.items = M_2.h(8, speedItems);
        this.speedAdapter = speedAdapter;
        speedAdapter.clickListener = new ActionCallback(16, this);
        ((SearchAdapter) binding).speedList.setAdapter(speedAdapter);
        ((SearchAdapter) binding).speedList.post(new PlayerTask(this, 1));
        final ControlAdapter controlAdapter = new ControlAdapter();
        controlAdapter.handler = new Handler(Looper.getMainLooper());
        // Three toggles (pip, muted and repeat) that all start unselected. clearPipSelection finds
        // pip by its key string.
        Object[] controlItems = new Object[3];
        ControlItem pipItem = new ControlItem();
        pipItem.key = "pip";
        pipItem.iconOn = R.drawable.ic_pip_on;
        pipItem.iconOff = R.drawable.ic_pip_off;
        pipItem.selected = false;
        controlItems[0] = pipItem;
        ControlItem mutedItem = new ControlItem();
        mutedItem.key = "muted";
        mutedItem.iconOn = R.drawable.ic_muted_on;
        mutedItem.iconOff = R.drawable.ic_muted_off;
        mutedItem.selected = false;
        controlItems[1] = mutedItem;
        ControlItem repeatItem = new ControlItem();
        repeatItem.key = "repeat";
        repeatItem.iconOn = R.drawable.ic_repeat_on;
        repeatItem.iconOff = R.drawable.ic_repeat_off;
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
        final View inflate = this.getLayoutInflater().inflate(R.layout.fragment_media_bar, viewGroup, false);
        // n always holds the id currently being looked up, so the exception below names the first
        // missing view. For example, a missing seek_layout reports that resource's name.
        int n = R.id.play_button;
        final ImageView imageView = (ImageView) android.support.v4.media.session.b_2.n(inflate, R.id.play_button);
        if (imageView != null) {
            n = R.id.controls_layout;
            // controls_layout and speed_layout must exist, but they are not passed to the binding.
            final LinearLayout linearLayout = (LinearLayout) android.support.v4.media.session.b_2.n(inflate, R.id.controls_layout);
            if (linearLayout != null) {
                n = R.id.seek_layout;
                final RelativeLayout relativeLayout = (RelativeLayout) android.support.v4.media.session.b_2.n(inflate, R.id.seek_layout);
                if (relativeLayout != null) {
                    n = R.id.speed_layout;
                    final LinearLayout linearLayout2 = (LinearLayout) android.support.v4.media.session.b_2.n(inflate, R.id.speed_layout);
                    if (linearLayout2 != null) {
                        n = R.id.control_list;
                        final RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(inflate, R.id.control_list);
                        if (recyclerView != null) {
                            n = R.id.speed_list;
                            final RecyclerView recyclerView2 = (RecyclerView) android.support.v4.media.session.b_2.n(inflate, R.id.speed_list);
                            if (recyclerView2 != null) {
                                n = R.id.thumb;
                                final View thumbView = android.support.v4.media.session.b_2.n(inflate, R.id.thumb);
                                if (thumbView != null) {
                                    n = R.id.progress_view;
                                    final View progressView = android.support.v4.media.session.b_2.n(inflate, R.id.progress_view);
                                    if (progressView != null) {
                                        n = R.id.track_view;
                                        final View trackView = android.support.v4.media.session.b_2.n(inflate, R.id.track_view);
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
        // Maps a touch x on the track to a position: x = 150 on a 300 px track with progressMax 60
        // gives 30. x is not clamped, so a touch beyond either end gives a value outside 0 to
        // progressMax.
        this.progress = x / ((SearchAdapter) binding).trackView.getWidth() * this.progressMax;
    }

    public final void clearPipSelection() {
        final ControlAdapter controlAdapter = this.controlAdapter;
        // The list is immutable but its ControlItem objects are not, so the selection is changed
        // in place.
        com.google.common.collect.UnmodifiableListIterator iterator = controlAdapter.items.listIterator(0);
        while (iterator.hasNext()) {
            ControlItem item = (ControlItem) iterator.next();
            // This needs every item to have a non-null key, and all three set in setup do.
            if (item.key.equals("pip")) {
                item.selected = false;
            }
        }
        // After the loop, a task for the adapter is posted on the main-looper handler set in
        // setup, so it runs on the main thread.
        controlAdapter.handler.post(new DeferredTask(8, controlAdapter));
    }

    public final void setPlaying(final boolean playing) {
        // The flag is stored even when there is no binding; the icon changes only while the view
        // exists.
        this.playing = playing;
        if (binding != null) {
            ((SearchAdapter) binding).playButton.setImageResource(playing ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
        }
    }

    public final void updateSeekBarWidth() {
        if (binding != null) {
            final ViewGroup.LayoutParams layoutParams = ((SearchAdapter) binding).progressView.getLayoutParams();
            // The inverse of updateProgress: progress 30 of 60 on a 300 px track gives 150 px.
            // When progress and progressMax are both 0, the result is NaN, which Math.round turns
            // into 0.
            layoutParams.width = Math.round(this.progress / this.progressMax * ((SearchAdapter) binding).trackView.getWidth());
            ((SearchAdapter) binding).progressView.setLayoutParams(layoutParams);
            // This cast requires the thumb's parent to give it margin parameters.
            final ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams)((SearchAdapter) binding).thumbView.getLayoutParams();
            // The thumb's left margin equals the filled width, so the thumb sits at the end of the
            // progress bar.
            layoutParams2.leftMargin = layoutParams.width;
            ((SearchAdapter) binding).thumbView.setLayoutParams((ViewGroup.LayoutParams)layoutParams2);
        }
    }
}
