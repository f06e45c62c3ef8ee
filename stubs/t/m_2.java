// Stand-in for the shrunk name of camera2's SessionConfigurationCompat: a.a = the platform SessionConfiguration.
package t;

import android.hardware.camera2.params.SessionConfiguration;

public class m_2 {
    public static final class Impl {
        public SessionConfiguration a;
    }

    public final Impl a = new Impl();
}
