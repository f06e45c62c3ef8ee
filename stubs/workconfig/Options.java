// Stand-in for a shrunk library options object handed with a Context to ActionCallback.
package workconfig;

public class Options {
}
