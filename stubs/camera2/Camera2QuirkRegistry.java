// Stand-in for CameraX camera2 DeviceQuirks (shrunk holder): quirks.find(cls) hands on to androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get.
package camera2;

import androidx.camera.core.impl.Quirk;

public final class Camera2QuirkRegistry {
    public static final Registry quirks = new Registry();

    public static final class Registry {
        public <T extends Quirk> T find(Class<T> cls) {
            return androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(cls);
        }
    }
}
