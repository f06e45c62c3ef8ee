// Stand-in for a shrunk library provider built from four executors, two option sets and a config.
package scope;

public class ScopeProvider {
    public static final Object INSTANCE = new Object();

    public final Object mainExecutor;
    public final Object backgroundExecutor;
    public final Object ioExecutor;
    public final Object scheduledExecutor;
    public final Options options;
    public final Options secondaryOptions;
    public final Object config;

    public ScopeProvider(Object mainExecutor, Object backgroundExecutor, Object ioExecutor,
            Object scheduledExecutor, Options options, Options secondaryOptions, Object config) {
        this.mainExecutor = mainExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.ioExecutor = ioExecutor;
        this.scheduledExecutor = scheduledExecutor;
        this.options = options;
        this.secondaryOptions = secondaryOptions;
        this.config = config;
    }
}
