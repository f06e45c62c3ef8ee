// Stand-in for the shrunk name of WorkManager's Preference entity (a = key, b = long_value).
package W2;

public final class d_2 {
    public final String a;
    public final Long b;

    public d_2(String key, Long value) {
        this.a = key;
        this.b = value;
    }
}
