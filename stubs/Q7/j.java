// Stand-in for the shrunk name of kotlin.io.FilesKt: D = deleteRecursively, F = readBytes, I = writeText (UTF-8); hands on to it.
package Q7;

import java.io.File;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class j {
    private j() {
    }

    public static boolean D(File file) {
        return FilesKt.deleteRecursively(file);
    }

    public static byte[] F(File file) {
        return FilesKt.readBytes(file);
    }

    /** writeText$default(file, text): charset UTF-8 */
    public static void I(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }
}
