/*
 * Holds a copy of a list together with a group id. Equality, hashing and text output depend only
 * on the copied items, so two lists that differ only in groupId compare equal.
 */
package app.player.model;

import java.util.ArrayList;

public final class ItemList {

    public final ArrayList items;
    public final int groupId;

    public ItemList(final int groupId, final ArrayList list) {
        this.items = new ArrayList<>(list);
        this.groupId = groupId;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof ItemList && this.items.equals((Object)((ItemList)o).items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + this.items + " }";
    }
}
