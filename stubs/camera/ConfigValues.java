// Stand-in for the shrunk CameraX MutableOptionsBundle: its option values by id.
package camera;

import java.util.HashMap;

public class ConfigValues {
    public final HashMap values = new HashMap();
}
