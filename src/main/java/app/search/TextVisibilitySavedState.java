/*
 * Saves a query string and an int visibility on top of the base view state, and keeps the same
 * read and write order.
 */
package app.search;

import android.os.Parcel;
import android.os.Parcelable;

import app.customview.BaseSavedState;

import app.events.SavedStateCreator;

public final class TextVisibilitySavedState extends BaseSavedState {
    public static final Parcelable.Creator<TextVisibilitySavedState> CREATOR = new SavedStateCreator(16);
    public String query;
    public int visibility;

    public TextVisibilitySavedState(Parcelable bundle) {
        super(bundle);
    }

    public TextVisibilitySavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads the query, then the visibility, matching the write order below.
        this.query = parcel.readString();
        this.visibility = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.query);
        parcel.writeInt(this.visibility);
    }
}
