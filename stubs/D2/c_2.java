// Stand-in for the shrunk name of androidx.sqlite's SupportSQLiteOpenHelper.Factory (not served here): g = create.
package D2;

public interface c_2 {
    d_2 g(b_2 configuration);
}
