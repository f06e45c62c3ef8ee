// Stand-in for androidx.loader internals (BitmapCallbackTask kinds 6 and 10, not called by the app): a request holding its loader group.
package app.loader;

import app.holder.Holder;

public class LoaderRequest {
    public final Holder holder = new Holder();
}
