package app.model;

/** An entry of a sorted list; ConnectCallback kind 17 orders entries by sortKey, descending. */
public class ListEntry {
    public Comparable sortKey;

    public ListEntry() {
    }

    public ListEntry(Comparable sortKey) {
        this.sortKey = sortKey;
    }
}
