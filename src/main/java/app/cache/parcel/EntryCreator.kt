/*
 * Rebuilds a CacheEntry from a Parcel by reading its fields in a fixed order, which must match the
 * order in which they were written. A null string is read as an empty string, and the extras map
 * is built from a serialized HashMap.
 */
package app.cache.parcel

import android.os.Parcel
import android.os.Parcelable
import extras.ExtrasMap

class EntryCreator : Parcelable.Creator<CacheEntry> {
    override fun createFromParcel(source: Parcel): CacheEntry {
        val id = source.readInt()
        val title = source.readString() ?: ""
        val time = source.readLong()
        val updatedAt = source.readLong()
        val url = source.readString() ?: ""
        val path = source.readString() ?: ""
        @Suppress("UNCHECKED_CAST")
        val items = ExtrasMap(source.readSerializable() as HashMap<String, String>)
        val width = source.readInt()
        val height = source.readInt()
        // The flag was stored as an int: 1 means true and any other value means false.
        val isArray = source.readInt() == 1
        return CacheEntry(id, title, time, updatedAt, url, path, items, width, height, isArray)
    }

    override fun newArray(size: Int): Array<CacheEntry?> {
        return arrayOfNulls(size)
    }
}
