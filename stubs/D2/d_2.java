// Stand-in for the shrunk name of androidx.sqlite's SupportSQLiteOpenHelper (not served here); no members are called.
package D2;

public interface d_2 {
}
