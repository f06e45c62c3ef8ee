// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Callback (androidx.sqlite is not on the class path), the
// callback of the open-helper configuration (the SQLite role of app.media.db.ChipSelection): the schema version.
package androidx.media3.common.util;

public abstract class OpenHelperCallback {
    public final int version;

    public OpenHelperCallback(int version) {
        this.version = version;
    }
}
