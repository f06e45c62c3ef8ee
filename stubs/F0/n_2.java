// Stand-in for the shrunk name of androidx.core.os.TraceCompat: a = beginSection, b = endSection.
package F0;

public final class n_2 {
    private n_2() {
    }

    public static void a(String sectionName) {
        androidx.core.os.TraceCompat.beginSection(sectionName);
    }

    public static void b() {
        androidx.core.os.TraceCompat.endSection();
    }
}
