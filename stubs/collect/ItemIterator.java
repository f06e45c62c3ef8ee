// Stand-in for Guava's UnmodifiableListIterator as the shrunk code walks it.
package collect;

public interface ItemIterator {
    boolean hasNext();

    Object next();
}
