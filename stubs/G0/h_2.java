// Stand-in for the shrunk name of androidx.core.provider.FontsContractCompat.FontInfo (a = uri, e = result code).
package G0;

import android.net.Uri;

public class h_2 {
    public final Uri a;
    public final int e;

    public h_2(Uri uri, int resultCode) {
        this.a = uri;
        this.e = resultCode;
    }
}
