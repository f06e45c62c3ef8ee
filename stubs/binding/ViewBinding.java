// Stand-in for the shrunk name of Material's ChipGroup$1 (the CheckableGroup listener a ChipGroup installs on its
// own group, as the tree's CheckableGroup copy app.media.db.ChipSelection reads it): its chip group.
package binding;

import com.google.android.material.chip.ChipGroup;

public final class ViewBinding {
    public final ChipGroup chipGroup;

    public ViewBinding(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }
}
