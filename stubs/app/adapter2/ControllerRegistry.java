// Stand-in for media3 session internals with no public counterpart (BitmapCallbackTask kinds 0-5, not called by the app): ConnectedControllersManager.
package app.adapter2;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import app.task3.QualityAdapter;

public class ControllerRegistry {
    private final Map<IBinder, QualityAdapter> controllers = new HashMap<>();

    public synchronized QualityAdapter getController(IBinder binder) {
        return controllers.get(binder);
    }

    public synchronized void removeController(QualityAdapter controller) {
        controllers.values().remove(controller);
    }

    public void onControllerDisconnected(QualityAdapter controller) {
        removeController(controller);
    }
}
