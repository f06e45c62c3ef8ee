/*
 * Saves one int taken from the behavior's field h alongside the parent saved state, and restores
 * it from a Parcel. CREATOR comes from ParcelableCreator with code 17.
 */
package ui.sidesheet;

import app.events.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends Q0.b_2 {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new ParcelableCreator(17);
    public final int state;

    public SideSheetSavedState(AbsSavedState parcelable, SideSheetBehavior behavior) {
        super(parcelable);
        this.state = behavior.h;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.state);
    }

    /**
     * Reads the parent's data first and the int last, matching the order in which writeToParcel
     * writes them.
     */
    public SideSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.state = source.readInt();
    }
}
