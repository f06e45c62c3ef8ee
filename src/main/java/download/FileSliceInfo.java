/*
 * Value pair describing how a download is split, the number of slices and the bytes per slice,
 * compared and hashed on both fields.
 */
package download;

public final class FileSliceInfo {
	public final int slicingCount;
	public final long bytesPerFileSlice;

	/**
	 * No check is made that either value is positive.
	 */
	public FileSliceInfo(int slicingCount, long bytesPerFileSlice) {
		this.slicingCount = slicingCount;
		this.bytesPerFileSlice = bytesPerFileSlice;
	}

	@Override
	public final boolean equals(Object other) {
		boolean result;
		if (this == other) {
			result = true;
		} else {
			compare: {
				if (other instanceof FileSliceInfo) {
					FileSliceInfo info = (FileSliceInfo)other;
					if (this.slicingCount == info.slicingCount && this.bytesPerFileSlice == info.bytesPerFileSlice) {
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
		// For 4 slices of 1024 bytes this is 1024 + 4 * 31 = 1148.
		return Long.hashCode(this.bytesPerFileSlice) + Integer.hashCode(this.slicingCount) * 31;
	}

	@Override
	public final String toString() {
		int slicingCount = this.slicingCount;
		long bytesPerFileSlice = this.bytesPerFileSlice;
		return "FileSliceInfo(slicingCount=" + slicingCount + ", bytesPerFileSlice=" + bytesPerFileSlice + ")";
	}
}
