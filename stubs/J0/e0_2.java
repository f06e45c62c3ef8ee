// Stand-in for the shrunk name of androidx.core.view.ViewCompat: hands on to it.
// a = ViewCompat's view map (read only), e = getWindowInsetsController, n = setWindowInsetsAnimationCallback.
package J0;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.WeakHashMap;

public final class e0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private e0_2() {
    }

    @SuppressWarnings("deprecation")
    public static Controller e(View view) {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
        return controller == null ? null : new Controller(controller);
    }

    public static void n(View view, s0_2 callback) {
        ViewCompat.setWindowInsetsAnimationCallback(view, callback);
    }

    /** The shrunk WindowInsetsControllerCompat: a = its implementation. */
    public static final class Controller {
        public final Impl a;

        Controller(WindowInsetsControllerCompat controller) {
            this.a = new Impl(controller);
        }
    }

    /** The shrunk WindowInsetsControllerCompat.Impl: u = getSystemBarsBehavior, E = show IME, v = hide IME. */
    public static final class Impl {
        private final WindowInsetsControllerCompat controller;

        Impl(WindowInsetsControllerCompat controller) {
            this.controller = controller;
        }

        public int u() {
            return controller.getSystemBarsBehavior();
        }

        public void E() {
            controller.show(WindowInsetsCompat.Type.ime());
        }

        public void v() {
            controller.hide(WindowInsetsCompat.Type.ime());
        }
    }
}
