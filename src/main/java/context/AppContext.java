/*
 * Five static accessors that each return the same MyApp.instance field; they keep no state of
 * their own and can be used interchangeably.
 */
package context;

import com.zennodor.stay.MyApp;

/** The application instance, reachable from code that holds no Context. */
public final class AppContext {

    private AppContext() {
    }

    public static MyApp get() {
        return MyApp.instance;
    }

    public static MyApp getContext() {
        return MyApp.instance;
    }

    public static MyApp getApp() {
        return MyApp.instance;
    }

    public static MyApp application() {
        return MyApp.instance;
    }

    public static MyApp applicationContext() {
        return MyApp.instance;
    }
}
