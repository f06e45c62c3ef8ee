/*
 * Groups fixed int identifier arrays under names for preference screens, items, switches, check
 * boxes, dialogs, lists and seek bars. Nothing here computes a value; each array is a constant
 * that other code reads.
 */
package ui.preference;

import com.zennodor.stay.R;

public abstract class PreferenceAttrs {
    public static final int[] preferenceItemAttrs;
    public static final int[] preferenceAttrs = new int[]{16843247, 16843248, 16843249, 2130969006, 2130969829, 2130969830};
    public static final int[] preferenceThemeAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969006, 2130969829, 2130969830, 2130969839, 2130969840};
    /**
     * Holds the same ten values, in the same order, as preferenceThemeAttrs.
     */
    public static final int[] preferenceThemeAttrsAlt = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969006, 2130969829, 2130969830, 2130969839, 2130969840};
    
    static {
        // Filled in a static block that sits between field initializers; Java runs both in source
        // order while the class initializes, so every array is set before other code reads any of
        // them.
        preferenceItemAttrs = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968998, 2130968999, 2130969000, 2130969005, 2130969560, 2130969624};
    }
    
    public static final int[] switchAttrs = new int[]{2130970055};
    public static final int[] checkBoxAttrs = new int[]{16842930, 16843256, 2130969068, 2130969069, 2130970055};
    /**
     * Equals checkBoxAttrs without its last element, 2130970055, which is also the only entry of
     * switchAttrs.
     */
    public static final int[] checkBoxBaseAttrs = new int[]{16842930, 16843256, 2130969068, 2130969069};
    /**
     * Mixes literal ids with two R.animator constants, so part of its contents comes from the
     * generated R class.
     */
    public static final int[] genericAttrs = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, R.animator.mtrl_checkbox_button_unchecked_checked__inline9, R.animator.mtrl_extended_fab_change_size_collapse_motion_spec, 2130968990, 2130968994, 2130969052, 2130969055, 2130969173, 2130969204, 2130969209, 2130969237, 2130969270, 2130969282, 2130969576, 2130969607, 2130969709, 2130969742, 2130969765, 2130969828, 2130969968, 2130970154};
    public static final int[] dialogPreferenceAttrs = new int[]{16843239, 2130969230, 2130969577};
    public static final int[] listPreferenceAttrs = new int[]{16843039, 16843040, 2130969464, 2130969470};
    public static final int[] seekBarAttrs = new int[]{16842994, 16843062, R.animator.mtrl_checkbox_button_icon_unchecked_checked__inline18, 2130969483, 2130969705, 2130969753, 2130970050};
}
