// Stand-in for the shrunk name of CameraX's androidx.camera.core.Logger: hands on to it (only the members called).
package M2;

import androidx.camera.core.Logger;

public final class a_2 {
    private a_2() {
    }

    /** Logger.d(tag, message) */
    public static void e(String tag, String message) {
        Logger.d(tag, message);
    }

    /** Logger.w(tag, message) */
    public static void B(String tag, String message) {
        Logger.w(tag, message);
    }

    /** Logger.w(tag, message, throwable) */
    public static void C(String tag, String message, Throwable throwable) {
        Logger.w(tag, message, throwable);
    }

    /** Logger.e(tag, message) */
    public static void i(String tag, String message) {
        Logger.e(tag, message);
    }

    /** Logger.e(tag, message, throwable) */
    public static void j(String tag, String message, Throwable throwable) {
        Logger.e(tag, message, throwable);
    }
}
