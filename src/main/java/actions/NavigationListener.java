package actions;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.DialogLauncher;
import app.ui.dialog.SearchEngineEditFragment;

import listeners.Callback;

/**
 * Title-bar callback (kind 27: the search engine list): back closes the activity it was given; the
 * right-hand action opens the engine sheet empty, to add an engine.
 */
public final class NavigationListener implements Callback {
    public final int kind;
    public final Object target;

    public NavigationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void finishActivity() {
        ((Activity) this.target).finish();
    }

    @Override
    public final void showBottomSheet() {
        FragmentActivity activity = (FragmentActivity) this.target;
        new DialogLauncher(activity, activity.getSupportFragmentManager(), new SearchEngineEditFragment(null), false, null).show();
    }
}
