/*
 * Immutable description of one download, set once in the constructor: request id, source url with
 * optional headers, target file and uri, title, expected length, checksum, extras and retry count.
 */
package download;

import android.net.Uri;

import extras.ExtrasMap;

import java.util.LinkedHashMap;

public final class DownloadRequest {
	public final int requestId;
	public final String url;
	/**
	 * Keeps headers in insertion order.
	 */
	public final LinkedHashMap headers;
	public final String file;
	public final Uri uri;
	public final String title;
	public final long contentLength;
	public final String checksum;
	public final ExtrasMap extras;
	public final int retries;

	public DownloadRequest(int requestId, String url, LinkedHashMap headers, String file, Uri uri, String title,
						   long contentLength, String checksum, ExtrasMap extras, String destination, int retries) {
		T7.h_2.e(url, "url");
		T7.h_2.e(file, "file");
		T7.h_2.e(extras, "extras");
		this.requestId = requestId;
		this.url = url;
		this.headers = headers;
		this.file = file;
		this.uri = uri;
		this.title = title;
		this.contentLength = contentLength;
		this.checksum = checksum;
		this.extras = extras;
		this.retries = retries;
	}
}
