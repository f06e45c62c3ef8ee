// Stand-in for the shrunk name of Room's RoomSQLiteQuery: l = acquire, j = bindString, n = release.
package y2;

public final class m_2 {
    public final String sql;
    private final String[] bindings;

    private m_2(String sql, int argCount) {
        this.sql = sql;
        this.bindings = new String[argCount];
    }

    /** RoomSQLiteQuery.acquire(sql, argCount): note the shrunk order (argCount, sql). */
    public static m_2 l(int argCount, String sql) {
        return new m_2(sql, argCount);
    }

    /** bindString(index, value); index starts at 1. */
    public void j(int index, String value) {
        bindings[index - 1] = value;
    }

    /** release() */
    public void n() {
    }

    public String[] args() {
        return bindings.clone();
    }
}
