// Stand-in for a shrunk library options owner (app.click.ConfigurableLambda kind 8).
package app.options;

import app.engine.Options;

public class OptionsScope {
    public Options options = new Options();
    public Object owner;
}
