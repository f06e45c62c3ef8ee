// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): Downloader.Response (success flag and body stream).
package download;

import java.io.InputStream;

public class ResponseBody {
    public boolean successful;
    public InputStream stream;
}
