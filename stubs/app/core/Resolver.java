// Stand-in for a shrunk library resolver looked up by int key (app.click.ConfigurableLambda kind 3).
package app.core;

public interface Resolver {
    Object resolve(int key);
}
