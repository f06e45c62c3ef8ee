// Stand-in for the shrunk name of camera2's DynamicRangesCompatApi33Impl: wraps the platform DynamicRangeProfiles.
package t;

import android.hardware.camera2.params.DynamicRangeProfiles;

public class c_2 {
    public final DynamicRangeProfiles profiles;

    public c_2(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}
