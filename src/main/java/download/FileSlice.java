/*
 * Tracks one byte range of a download by id and position, with a mutable count of bytes already
 * downloaded; equality, hashing and toString cover all five fields.
 */
package download;

public final class FileSlice {
	public final int sliceId;
	public final int position;
	public final long startBytes;
	public final long endBytes;
	/**
	 * The only mutable field; changing it changes equals and hashCode, so a slice kept in a
	 * hash-based set should not be updated in place.
	 */
	public long downloaded;

	public FileSlice(int sliceId, int position, long startBytes, long endBytes, long downloaded) {
		this.sliceId = sliceId;
		this.position = position;
		this.startBytes = startBytes;
		this.endBytes = endBytes;
		this.downloaded = downloaded;
	}

	public final long getEndBytes() {
		return this.endBytes;
	}

	public final int getSliceId() {
		return this.sliceId;
	}

	public final int getPosition() {
		return this.position;
	}

	public final long getStartBytes() {
		return this.startBytes;
	}

	public final boolean isComplete() {
		// Complete only on exact equality: startBytes 100, endBytes 200 and downloaded 100 give
		// true, while downloaded 101 gives false.
		return this.startBytes + this.downloaded == this.endBytes;
	}

	@Override
	public final boolean equals(Object other) {
		boolean result;
		if (this == other) {
			result = true;
		} else {
			compare: {
				if (other instanceof FileSlice) {
					FileSlice slice = (FileSlice)other;
					// Two slices over the same range but with different progress are unequal.
					if (this.sliceId == slice.sliceId && this.position == slice.position && this.startBytes == slice.startBytes && this.endBytes == slice.endBytes && this.downloaded == slice.downloaded) {
						result = true;
						break compare;
					}
				}

				result = false;
			}
		}

		return result;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(this.downloaded) + android.support.v4.media.c_2.b(android.support.v4.media.c_2.b((Integer.hashCode(this.position) + Integer.hashCode(this.sliceId) * 31) * 31, 31, this.startBytes), 31, this.endBytes);
	}

	@Override
	public final String toString() {
		int id = this.sliceId;
		int position = this.position;
		long startBytes = this.startBytes;
		long endBytes = this.endBytes;
		long downloaded = this.downloaded;
		return "FileSlice(id=" + id + ", position=" + position + ", startBytes=" + startBytes + ", endBytes=" + endBytes + ", downloaded=" + downloaded + ")";
	}
}
