// Stand-in for the shrunk config-listener interface that extension.RequestContext implements (remote-config style values and a flag).
package debug;

import java.util.HashMap;
import java.util.Map;

public interface DebugConfig {
    void applyValues(HashMap map);

    void mergeValues(Map map);

    void clear();

    void setFlashEnabled(boolean z);

    void onRangeChanged(int i, int i1);

    Map toMap();

    void onOffsetChanged(int i, int i1);
}
