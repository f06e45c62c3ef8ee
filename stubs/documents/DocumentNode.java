// Stand-in for androidx.documentfile's TreeDocumentFile (package-private in the library; the shrinker merged it
// into a kind-switched class, here built as (context, 7, uri)): hands on to DocumentFile.fromTreeUri.
// Fields are Object-typed as the callers read them ((Uri) node.uri, (Context) node.context).
package documents;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public class DocumentNode {
    public final Object context;
    public final int kind;
    public final Object uri;

    public DocumentNode(Context context, int kind, Uri uri) {
        this.context = context;
        this.kind = kind;
        this.uri = uri;
    }

    /** TreeDocumentFile.findFile(name): the direct child with that display name, or null. */
    public DocumentNode findFile(String name) {
        DocumentFile dir = DocumentFile.fromTreeUri((Context) context, (Uri) uri);
        DocumentFile child = dir != null ? dir.findFile(name) : null;
        return child != null ? new DocumentNode((Context) context, kind, child.getUri()) : null;
    }
}
