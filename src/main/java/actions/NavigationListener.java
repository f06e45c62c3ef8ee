package actions;

import android.app.Activity;

import navigation.BackHandler;

/** Back button of a title bar (kind 27: the search engine list): closes the activity it was given. */
public final class NavigationListener implements BackHandler {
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
}
