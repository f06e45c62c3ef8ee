// Stand-in for CameraX core DeviceQuirks (shrunk holder): quirks.find(cls) hands on to androidx.camera.core.internal.compat.quirk.DeviceQuirks.get.
package cameracore;

import androidx.camera.core.impl.Quirk;

public final class CoreQuirkRegistry {
    public static final Registry quirks = new Registry();

    public static final class Registry {
        public <T extends Quirk> T find(Class<T> cls) {
            return androidx.camera.core.internal.compat.quirk.DeviceQuirks.get(cls);
        }
    }
}
