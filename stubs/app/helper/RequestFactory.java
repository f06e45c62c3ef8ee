// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): FetchUtils request helpers for a file slice.
package app.helper;

import java.util.LinkedHashMap;

import download.DownloadRequest;
import download.model.Download;
import extras.ExtrasMap;

public final class RequestFactory {
    private RequestFactory() {
    }

    public static DownloadRequest createRequest(Download download, long start, long end, String method, int segment, int retries) {
        LinkedHashMap headers = new LinkedHashMap();
        headers.put("Range", "bytes=" + start + "-" + (end < 1L ? "" : String.valueOf(end - 1L)));
        headers.put("Segment", String.valueOf(segment));
        return new DownloadRequest(download.id, "", headers, "", null, null, -1L, null, new ExtrasMap(new java.util.HashMap()), method, retries);
    }

    public static String slicePath(String tempDir, int sliceId, int position) {
        return tempDir + "/" + sliceId + "." + position + ".data";
    }
}
