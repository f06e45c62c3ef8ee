// Stand-in for the shrunk default target object that app.cues.ViewBinding holds when built with a plain kind
// (Defaults.DEFAULT_ADAPTER); it carries no state and no members are called on it.
package app.support;

public final class DefaultTarget {
}
