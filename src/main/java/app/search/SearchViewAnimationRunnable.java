/*
 * Starts one of the owner's show animations and attaches a transition listener whose kind matches
 * the animation.
 */
package app.search;

import android.animation.AnimatorSet;
import android.view.View;

public final class SearchViewAnimationRunnable implements Runnable {
    public final int kind;
    public final BookmarkAdapterHolder owner;

    public SearchViewAnimationRunnable(BookmarkAdapterHolder bookmarkAdapterHolder, int i) {
        this.kind = i;
        this.owner = bookmarkAdapterHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 runs the reveal animator and tags its listener with kind 0.
            case 0:
                BookmarkAdapterHolder bookmarkAdapterHolder = this.owner;
                AnimatorSet revealSet = bookmarkAdapterHolder.createRevealAnimator(true);
                revealSet.addListener(new TransitionAnimatorListener(bookmarkAdapterHolder, 0));
                revealSet.start();
                return;
            default:
                BookmarkAdapterHolder bookmarkAdapterHolder2 = this.owner;
                View rootView = bookmarkAdapterHolder2.rootView;
                // For the other kinds the root is moved down by its own height before the
                // translate animator is built and started, and the listener is tagged with kind 2.
                rootView.setTranslationY(rootView.getHeight());
                AnimatorSet translateSet = bookmarkAdapterHolder2.createTranslateAnimator(true);
                translateSet.addListener(new TransitionAnimatorListener(bookmarkAdapterHolder2, 2));
                translateSet.start();
                return;
        }
    }
}
