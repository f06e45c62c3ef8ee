// Stand-in for Bugsnag's ImmutableConfig (not served here): the frozen configuration values in the order the
// shrunk constructor passes them (apiKey first).
package reporting;

public class ConfigSnapshot {
    public final Object[] values;

    public ConfigSnapshot(Object... values) {
        this.values = values;
    }

    public String getApiKey() {
        return (String) values[0];
    }
}
