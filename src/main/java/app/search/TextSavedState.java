/*
 * Saves a search query string on top of the base view state, and restores it by reading the parcel
 * in the same order it was written.
 */
package app.search;

import android.os.Parcel;
import android.os.Parcelable;

import app.customview.BaseSavedState;

import app.events.SavedStateCreator;

public final class TextSavedState extends BaseSavedState {
    public static final Parcelable.Creator<TextSavedState> CREATOR = new SavedStateCreator(15);
    public String query;

    public TextSavedState(Parcelable bundle) {
        super(bundle);
    }

    public TextSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Must read fields in the order `writeToParcel` writes them, after the base state.
        this.query = parcel.readString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.query);
    }
}
