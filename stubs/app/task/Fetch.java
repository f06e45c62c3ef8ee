// Stand-in for a shrunk library deferred call carrying its target (app.click.ConfigurableLambda kind 10).
package app.task;

public class Fetch {
    public Object target;
}
