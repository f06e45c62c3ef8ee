// Stand-in for the shrunk name of camera2's DeviceQuirks: a = the loaded quirks (b = get(quirkClass)); hands on to
// androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.
package u;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.impl.Quirk;

public final class a_2 {
    public static final Quirks a = new Quirks();

    private a_2() {
    }

    public static final class Quirks {
        /** DeviceQuirks.get(quirkClass) */
        public <T extends Quirk> T b(Class<T> quirkClass) {
            return DeviceQuirks.get(quirkClass);
        }
    }
}
