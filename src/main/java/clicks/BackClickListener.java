package clicks;

import android.app.Activity;

import navigation.BackHandler;

/** Back button of a title bar (kind 27: the browser UA screen): closes the activity it was given. */
public final class BackClickListener implements BackHandler {
    public final int kind;
    public final Object target;

    public BackClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void finishActivity() {
        ((Activity) this.target).finish();
    }
}
