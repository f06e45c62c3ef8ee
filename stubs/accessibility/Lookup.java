// Stand-in for a shrunk library lookup interface: an entry by index.
package accessibility;

public interface Lookup {
    Entry getEntry(int index);
}
