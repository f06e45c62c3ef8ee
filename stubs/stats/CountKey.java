// Stand-in for the humanized name of an element counted by media3's CopyOnWriteMultiset and reported to a
// count listener: its id and value.
package stats;

public class CountKey {
    public Object id;
    public Object value;
}
