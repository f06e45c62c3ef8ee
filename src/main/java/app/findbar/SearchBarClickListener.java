/*
 * Click handler for the find bar whose action code picks the behaviour. Action 0 closes the find
 * sheet; any other value expands it. Expanding makes the input focusable and requests focus. It
 * then runs a 200 ms ValueAnimator whose ScrollAnimationListener grows the sheet stack frame by
 * frame, and posts a StackShowBlock event straight away.
 */
package app.findbar;

import app.databinding.SearchBarBinding;

import android.animation.ValueAnimator;
import android.view.View;

import com.zennodor.stay.util.Event;

import java.util.concurrent.ConcurrentHashMap;

import app.web.EventBus;
import app.web.ViewUtils;

public final class SearchBarClickListener implements View.OnClickListener {
    public final int action;
    public final SearchDebounceHolder fragment;

    public SearchBarClickListener(SearchDebounceHolder fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int[] animRange;
        switch (this.action) {
            case 0:
                this.fragment.onBackPressed();
                return;
            default:
                // The animation runs from 0 to targetPx - collapsedPx. For example, with a 430 dp
                // target, 120 dp collapsed and a conversion factor of 2, it runs from 0 to 620 px.
                int[] range = new int[2];
                range[0] = 0;
                SearchDebounceHolder page = this.fragment;
                ((SearchBarBinding) page.binding).searchInput.setFocusable(true);
                ((SearchBarBinding) page.binding).searchInput.setFocusableInTouchMode(true);
                ViewUtils.requestFocusDelayed(((SearchBarBinding) page.binding).searchInput);
                int targetPx = ViewUtils.dpToPx(page.getTargetHeight());
                int collapsedPx = ViewUtils.dpToPx(120);
                range[1] = targetPx - collapsedPx;
                animRange = range;
                // One-element array shared with the update listener so it can remember the
                // previous animated value and apply only the difference. It must start at 0 to
                // match range[0].
                int[] lastValue = new int[1];
                lastValue[0] = 0;
                ValueAnimator animator = ValueAnimator.ofInt(animRange);
                animator.setDuration(200L);
                // Action 1 makes the listener apply positive deltas, which grows the stack.
                animator.addUpdateListener(new ScrollAnimationListener(page, lastValue, collapsedPx, targetPx, 1));
                animator.start();
                ConcurrentHashMap subscribers = EventBus.subscribers;
                EventBus.postDelayed(Event.StackShowBlock.INSTANCE, 0L);
                ((SearchBarBinding) page.binding).searchInput.setOnClickListener(null);
                return;
        }
    }
}
