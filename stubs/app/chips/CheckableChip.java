// Stand-in for Material's Chip as the shrunk code reads it: j = the internal group listener (onCheckedChangeListenerInternal),
// i_2 = the user's OnCheckedChangeListener. The real Chip keeps both private, so this subclass holds them for the
// pasted CheckableGroup code (SwitchCheckListener kind 1). Called members only.
package app.chips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import app.adapter2.ChipGroupAdapter;

import com.google.android.material.chip.Chip;

public class CheckableChip extends Chip {
    public ChipGroupAdapter j;
    public CompoundButton.OnCheckedChangeListener i_2;

    public CheckableChip(Context context) {
        super(context);
    }

    public CheckableChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
