// Stand-in for Material's CheckableGroup internal listener (shrunk): the chip's group listener that knows its group
// (the tree's copy of CheckableGroup is app.media.db.ChipSelection). Called members only.
package app.chips;

import app.adapter2.ChipGroupAdapter;

public final class GroupCheckedListener implements ChipGroupAdapter {
    public final Object group;

    public GroupCheckedListener(Object group) {
        this.group = group;
    }
}
