// Stand-in for CameraX camera2's DeviceQuirks (QUIRKS = the device quirks): hands on to it.
package quirks;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.impl.Quirks;

public final class DeviceQuirkRegistry {
    public static final Quirks QUIRKS = DeviceQuirks.getAll();

    private DeviceQuirkRegistry() {
    }
}
