// Stand-in for the shrunk name of Fetch2's com.tonyodev.fetch2.Request (Fetch2 is not served): url, target file
// (path or content Uri), headers (r = addHeader) and its id m (from url and file, as Fetch2 computes it).
package q7;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class o_2 {
    public final String url;
    public final String file;
    public final Uri fileUri;
    public final int m;
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** Tag handed back with the download; the url unless set. */
    public String tag;

    public o_2(String url, String file) {
        this.url = url;
        this.file = file;
        this.fileUri = Uri.fromFile(new java.io.File(file));
        this.m = (url.hashCode() * 31) + file.hashCode();
        this.tag = url;
    }

    public o_2(Uri fileUri, String url) {
        this.url = url;
        this.fileUri = fileUri;
        this.file = "file".equals(fileUri.getScheme()) ? fileUri.getPath() : fileUri.toString();
        this.m = (url.hashCode() * 31) + this.file.hashCode();
        this.tag = url;
    }

    /** addHeader */
    public final void r(String key, String value) {
        headers.put(key, value);
    }
}
