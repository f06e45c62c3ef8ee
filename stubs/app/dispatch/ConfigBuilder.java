// Stand-in for CameraX's CaptureConfig.Builder (shrunk names): collects template type, surfaces and options, build() makes the config.
package app.dispatch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ConfigBuilder {
    public int templateType = -1;
    public Object captures = new HashSet();
    public final List<Object> optionsList = new ArrayList<>();

    public void addConfig(Object options) {
        if (options != null) {
            optionsList.add(options);
        }
    }

    public CaptureConfig build() {
        CaptureConfig config = new CaptureConfig();
        config.templateType = templateType;
        config.captures = new ArrayList((HashSet) captures);
        config.options = new ArrayList<>(optionsList);
        return config;
    }
}
