package app.web;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * An observer implementation for handling activity lifecycle events.
 * <p>
 * This class implements the {@link LifecycleEventObserver} interface to respond to state changes in an activity or fragment.
 */
public final class ActivityPauseObserver implements LifecycleEventObserver {
    /**
     * Handles state changes for the observed activity or fragment.
     * <p>
     * This method is called when the state of the observed component changes.
     * <p>
     * On pause it passes the activity, or the fragment's activity, to {@link ViewUtils}.
     *
     * @param source The activity or fragment being observed.
     * @param state  The lifecycle event.
     */
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event state) {
        if (state == Lifecycle.Event.ON_PAUSE) {
            if (source instanceof Activity) {
                ViewUtils.hideActivityKeyboard((Activity) source);
            } else if (source instanceof Fragment) {
                Fragment fragment = (Fragment) source;
                FragmentActivity activity = fragment.requireActivity();
                ViewUtils.hideActivityKeyboard(activity);
            }
        }
    }
}
