/*
 * A two-argument callback that shows an exception's localized message as a toast and always
 * returns Unit.
 */
package app.webview2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.web.ViewUtils;

public final class ErrorToastHandler implements Function2 {
    /**
     * Preallocated instances for kind 0 and kind 1, so callers can pass a shared handler instead
     * of constructing one.
     */
    public static final ErrorToastHandler zeroInstance = new ErrorToastHandler(0);
    public static final ErrorToastHandler oneInstance = new ErrorToastHandler(1);

    public final int kind;

    public ErrorToastHandler(int i) {
        kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        // Only the first argument is used and must be an Exception or null; the second is ignored.
        // A null exception or a null localized message shows nothing.
        Exception exc = (Exception) obj;
        switch (i) {
            case 0:
                if (exc != null) {
                    String localizedMessage = exc.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                        break;
                    }
                }
                break;
            default:
                if (exc != null) {
                    String localizedMessage2 = exc.getLocalizedMessage();
                    if (localizedMessage2 != null) {
                        ViewUtils.showToast(localizedMessage2);
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
