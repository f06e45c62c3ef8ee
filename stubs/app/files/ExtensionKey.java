// Stand-in for the shrunk androidx.documentfile TreeDocumentFile (app.files.ExtensionKey, made as
// new ExtensionKey(context, 7, documentUri)): a document of a storage-access tree; findFile hands on to DocumentFile.
package app.files;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public final class ExtensionKey {
    public final Object context;
    public final Object uri;

    public ExtensionKey(Context context, int kind, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** The child of this directory with the given display name, or null. */
    public ExtensionKey findFile(String displayName) {
        DocumentFile dir = DocumentFile.fromTreeUri((Context) context, (Uri) uri);
        DocumentFile child = dir != null ? dir.findFile(displayName) : null;
        return child != null ? new ExtensionKey((Context) context, 7, child.getUri()) : null;
    }
}
