/*
 * Rebuilds a ParcelableFileSlice from a Parcel and allocates typed arrays of it.
 */
package download;

import android.os.Parcel;
import android.os.Parcelable;

public final class FileSliceCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		T7.h_2.e(source, "source");
		final ParcelableFileSlice slice = new ParcelableFileSlice();
		// Two ints then three longs, read in the same order they must have been written or values
		// shift into the wrong fields.
		slice.id = source.readInt();
		slice.position = source.readInt();
		slice.startBytes = source.readLong();
		slice.endBytes = source.readLong();
		slice.downloaded = source.readLong();
		return slice;
	}

	@Override
	public final Object[] newArray(int size) {
		return new ParcelableFileSlice[size];
	}
}
