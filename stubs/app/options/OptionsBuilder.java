// Stand-in for a shrunk library options builder (app.click.ConfigurableLambda kind 9).
package app.options;

import app.engine.Options;

public class OptionsBuilder {
    public Options options = new Options();
    public Object owner;
}
