/*
 * Storage contract keyed by DownloadRequest for request and progress updates, deletion, slice
 * lookup and saving, and extras; as a Closeable it should be closed after use.
 */
package download;

import java.io.Closeable;
import java.util.Set;

public interface DownloadStore extends Closeable {
	void update(final DownloadRequest request);
	Integer updateProgress(final DownloadRequest request, final long downloadedBytes);
	void delete(final DownloadRequest request);
	Set getSlices(final DownloadRequest request);
	M3u8State openSlice(final DownloadRequest request, final Tab tab);
	void saveSlice(final M3u8State slice);
	UpdateResult updateExtras(final DownloadRequest request, final Set tabs);
}
