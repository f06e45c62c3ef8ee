package navigation;

import android.app.Activity;

/** Back button of a title bar: closes its activity. */
public final class BackNavigationListener implements BackHandler {
    public final Activity activity;

    public BackNavigationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void finishActivity() {
        this.activity.finish();
    }
}
