// Stand-in for a shrunk library parameter holder (executors, two option sets, a config) that a provider regroups.
package app.dispatch;

public class WorkerParams {
    public Object mainExecutor;
    public Object backgroundExecutor;
    public Object ioExecutor;
    public Object scheduledExecutor;
    public Object primaryOptions;
    public Object secondaryOptions;
    public Object config;
}
