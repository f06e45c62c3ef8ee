package action;

import com.zennodor.stay.MyApp;

/**
 * Run by a home web-app window (HomeAppActivity) before it opens the home database: the app's
 * files folders, which MyApp makes at start, are in place.
 */
public final class Initializer {
    private Initializer() {
    }

    public static void initialize() {
        MyApp.instance.makeFolders();
    }
}
