// Stand-in for a shrunk library options bag (app.click.ConfigurableLambda kinds 8/9): keyed values, and
// copyOptions, which copies every value of one bag into another.
package app.engine;

import java.util.LinkedHashMap;
import java.util.Map;

public class Options {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public static void copyOptions(Options from, Options to) {
        if (from != null && to != null) {
            to.values.putAll(from.values);
        }
    }
}
