// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper.DBRefHolder (androidx.sqlite is not on the class path),
// shrunk into a kind-switched class: holds the wrapped database once opened.
package app.callback;

public final class OpenHelperRef {
    public final int kind;
    public Object db;

    public OpenHelperRef(int kind) {
        this.kind = kind;
    }
}
