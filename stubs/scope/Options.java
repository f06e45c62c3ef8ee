// Stand-in for a shrunk library option set passed to ScopeProvider.
package scope;

public class Options {
}
