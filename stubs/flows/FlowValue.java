// Stand-in for a shrunk kotlinx-coroutines combine slot (app.startup.StartupTask kind 3 makes an array of them).
package flows;

public class FlowValue {
    public Object value;
}
