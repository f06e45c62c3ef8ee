/*
 * Passes a request for a content uri straight to ContentResolver.openFileDescriptor with the given
 * mode and cancellation signal.
 */
package font;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

public abstract class ContentFileOpener {
    public static ParcelFileDescriptor openFile(ContentResolver contentResolver, Uri uri, String type, CancellationSignal cancellationSignal) throws FileNotFoundException {
        return contentResolver.openFileDescriptor(uri, type, cancellationSignal);
    }
}
