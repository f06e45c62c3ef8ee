/*
 * Immutable key made of two elements and a marker. All three are compared by value and any of them
 * may be null, so the key can be used in a map or set.
 */
package app.player.model;

import elements.Element;
import elements.Marker;

import java.util.Objects;

public final class SelectionKey {

    public final Element first;
    public final Element second;
    public final Marker third;

    public SelectionKey(Element first, Element second, final Marker third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof SelectionKey)) {
            return false;
        }
        final SelectionKey other = (SelectionKey)o;
        return Objects.equals((Object)this.first, (Object)other.first) && Objects.equals((Object)this.second, (Object)other.second) && Objects.equals((Object)this.third, (Object)other.third);
    }

    @Override
    public final int hashCode() {
        // XOR of the three hashes. Swapping first and second gives the same hash, though equals
        // still tells them apart. A null part hashes to 0.
        return Objects.hashCode((Object)this.first) ^ Objects.hashCode((Object)this.second) ^ Objects.hashCode((Object)this.third);
    }

    @Override
    public final String toString() {
        final StringBuilder append = new StringBuilder("[ ").append((Object)this.first).append(" , ").append((Object)this.second).append(" : ");
        final Marker third = this.third;
        // A null marker prints as "null"; otherwise the marker's value field is printed.
        return append.append(third == null ? "null" : (Object) Integer.valueOf(third.value)).append(" ]").toString();
    }
}
