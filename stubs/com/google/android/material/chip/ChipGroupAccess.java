// Stand-in for the private members of Material's ChipGroup and its CheckableGroup that the tree's pasted copy of
// CheckableGroup (app.media.db.ChipSelection) reads (onCheckedStateChangeListener, checkableGroup.singleSelection,
// checkableGroup.getCheckedIds(group) = getCheckedIdsSortedByChildOrder): hands on to the real ChipGroup.
package com.google.android.material.chip;

import com.google.android.material.internal.CheckableGroup;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public final class ChipGroupAccess {
    public final ChipGroup group;
    public final ChipGroup.OnCheckedStateChangeListener onCheckedStateChangeListener;
    public final Checkables checkableGroup;

    public ChipGroupAccess(ChipGroup group) {
        this.group = group;
        this.onCheckedStateChangeListener = (ChipGroup.OnCheckedStateChangeListener) read(group, "onCheckedStateChangeListener");
        this.checkableGroup = new Checkables((CheckableGroup<?>) read(group, "checkableGroup"));
    }

    public int getCheckedChipId() {
        return group.getCheckedChipId();
    }

    private static Object read(ChipGroup group, String name) {
        try {
            Field field = ChipGroup.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(group);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The chip group's CheckableGroup. */
    public static final class Checkables {
        public final CheckableGroup<?> checkableGroup;
        public final boolean singleSelection;

        Checkables(CheckableGroup<?> checkableGroup) {
            this.checkableGroup = checkableGroup;
            this.singleSelection = checkableGroup != null && checkableGroup.isSingleSelection();
        }

        /** The checked ids in the order of the group's children. */
        public List<Integer> getCheckedIds(ChipGroupAccess group) {
            return checkableGroup == null ? Collections.<Integer>emptyList() : checkableGroup.getCheckedIdsSortedByChildOrder(group.group);
        }
    }
}
