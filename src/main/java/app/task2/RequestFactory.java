/*
 * Builds a ChangeSet from a type code and a ValueSource. Every ChangeSet it creates shares the
 * single static ExtensionError.
 */
package app.task2;

import app.ui.ExtensionError;
import app.web.ChangeSet;

public abstract class RequestFactory {
    public static final ExtensionError shared = new ExtensionError();

    public static ChangeSet create(int type, ValueSource value) {
        I0.d_2 pool = new I0.d_2(type);
        ExtensionError resetter = RequestFactory.shared;
        return new ChangeSet(pool, value, resetter, false, 18);
    }
}
