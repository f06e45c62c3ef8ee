// Stand-in for a shrunk library entry type looked up by index (ComponentHolder.getEntry/findEntry always return null).
package accessibility;

public class Entry {
}
